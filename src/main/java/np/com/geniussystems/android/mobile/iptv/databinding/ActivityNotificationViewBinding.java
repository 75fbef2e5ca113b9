/*
 * Binds the activity_notification_view layout: a ConstraintLayout root holding two buttons, an
 * icon, a title text and a message text. Each inflate overload creates the view tree and passes it
 * to bind. Bind resolves the five children in a fixed order and throws on the first missing one,
 * so a binding that is returned holds five non-null views plus the root. The object holds
 * references only; the views keep their state and listeners in the view tree.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityNotificationViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final ImageView icon, @NonNull final TextView titleText,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false even when attachToParent is true; the explicit addView attaches instead, so
    // parent must be non-null in that case.
    final View root = inflater.inflate(R.layout.activity_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationViewBinding bind(@NonNull final View rootView) {
    // Lookup order is first button, second button, icon, title, message; with several missing,
    // only the first in this order is reported.
    final int id15_firstButton = R.id.notification_first_button;
    final Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id15_firstButton);
    // Throws NullPointerException whose message carries the full resource name, for example ending
    // in ":id/notification_first_button", so the missing view is identifiable.
    if (firstButton == null) {
      final String name15 = rootView.getResources().getResourceName(id15_firstButton);
      throw new NullPointerException("Missing required view with ID: ".concat(name15));
    }
    final int id16_secondButton = R.id.notification_second_button;
    final Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id16_secondButton);
    if (secondButton == null) {
      final String name16 = rootView.getResources().getResourceName(id16_secondButton);
      throw new NullPointerException("Missing required view with ID: ".concat(name16));
    }
    // The icon must be an ImageView; a view with this id of an unrelated type throws
    // ClassCastException at the cast.
    final int id17_icon = R.id.notification_icon;
    final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id17_icon);
    if (icon == null) {
      final String name17 = rootView.getResources().getResourceName(id17_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(name17));
    }
    final int id18_titleText = R.id.notification_title_text;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id18_titleText);
    if (titleText == null) {
      final String name18 = rootView.getResources().getResourceName(id18_titleText);
      throw new NullPointerException("Missing required view with ID: ".concat(name18));
    }
    final int id19_messageText = R.id.notification_message_text;
    final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id19_messageText);
    if (messageText == null) {
      final String name19 = rootView.getResources().getResourceName(id19_messageText);
      throw new NullPointerException("Missing required view with ID: ".concat(name19));
    }

    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ActivityNotificationViewBinding((ConstraintLayout) rootView, firstButton,
        secondButton, icon, titleText, messageText);
  }
}
