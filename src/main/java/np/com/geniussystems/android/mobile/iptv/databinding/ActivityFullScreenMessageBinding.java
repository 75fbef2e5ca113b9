/*
 * Binds the activity_full_screen_message layout, a LinearLayout root with two buttons, a title
 * text and a message text. Either inflate overload builds the view tree and passes it to bind,
 * which resolves the four children in a fixed order and throws on the first that is missing, so a
 * binding that is returned holds four non-null views. The binding only keeps references to the
 * views and changes none of them.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFullScreenMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityFullScreenMessageBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final TextView titleText, @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenMessageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenMessageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false even when attachToParent is true; the addView below attaches instead, so
    // parent must then be non-null.
    final View root = inflater.inflate(R.layout.activity_full_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenMessageBinding bind(@NonNull final View rootView) {
    // Lookups run first button, second button, title, then message; if several are missing, only
    // the first in this order is reported.
    final int id11_firstButton = R.id.full_screen_first_button;
    final Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id11_firstButton);
    // The message joins a fixed prefix with the full resource name, for example ending in
    // ":id/full_screen_first_button", to point at the layout that lacks it.
    if (firstButton == null) {
      final String name11 = rootView.getResources().getResourceName(id11_firstButton);
      throw new NullPointerException("Missing required view with ID: ".concat(name11));
    }
    final int id12_secondButton = R.id.full_screen_second_button;
    final Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id12_secondButton);
    if (secondButton == null) {
      final String name12 = rootView.getResources().getResourceName(id12_secondButton);
      throw new NullPointerException("Missing required view with ID: ".concat(name12));
    }
    final int id13_titleText = R.id.full_screen_title_text;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id13_titleText);
    if (titleText == null) {
      final String name13 = rootView.getResources().getResourceName(id13_titleText);
      throw new NullPointerException("Missing required view with ID: ".concat(name13));
    }
    final int id14_messageText = R.id.full_screen_message_text;
    final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id14_messageText);
    if (messageText == null) {
      final String name14 = rootView.getResources().getResourceName(id14_messageText);
      throw new NullPointerException("Missing required view with ID: ".concat(name14));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException; the four children
    // are stored as found.
    return new ActivityFullScreenMessageBinding((LinearLayout) rootView, firstButton, secondButton,
        titleText, messageText);
  }
}
