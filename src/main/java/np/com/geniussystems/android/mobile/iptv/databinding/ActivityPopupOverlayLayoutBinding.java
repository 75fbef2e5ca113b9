/*
 * Binds the activity_popup_overlay_layout layout, a LinearLayout root that holds a button, two
 * frames, a relative layout, a nested linear layout, an image and two text views. Each inflate
 * overload creates the view tree and calls bind. Bind resolves eight children by id in a fixed
 * order and throws on the first missing one. The ninth view reference, linearTwo, is not looked
 * up: it is the root itself.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPopupOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameTwo;

  /**
   * Holds the same LinearLayout instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so a binding exists only once bind has found every child.
   */
  private ActivityPopupOverlayLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button button, @NonNull final FrameLayout frameOne,
      @NonNull final RelativeLayout relativeLayout, @NonNull final LinearLayout linearOne,
      @NonNull final ImageView imageView, @NonNull final FrameLayout frameTwo,
      @NonNull final LinearLayout linearTwo, @NonNull final TextView titleText,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.frameOne = frameOne;
    this.relativeLayout = relativeLayout;
    this.linearOne = linearOne;
    this.imageView = imageView;
    this.frameTwo = frameTwo;
    this.linearTwo = linearTwo;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupOverlayLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here whatever attachToParent says; the explicit addView does the attaching
    // and needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_popup_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupOverlayLayoutBinding bind(@NonNull final View rootView) {
    // Lookup order is button, frameOne, relativeLayout, linearOne, imageView, frameTwo, title,
    // message; with several missing, only the first in this order is reported.
    final int id = R.id.popup_button;
    final Button button = (Button) ViewBindings.findChildViewById(rootView, id);
    // A missing child throws NullPointerException naming its resource, for example ending in
    // ":id/popup_button".
    if (button == null) {
      final String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    final int id2_frameOne = R.id.popup_frame_one;
    final FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id2_frameOne);
    if (frameOne == null) {
      final String name2 = rootView.getResources().getResourceName(id2_frameOne);
      throw new NullPointerException("Missing required view with ID: ".concat(name2));
    }
    // The view with this id must be a RelativeLayout, or the cast throws ClassCastException.
    final int id3_relativeLayout = R.id.popup_relative_layout;
    final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id3_relativeLayout);
    if (relativeLayout == null) {
      final String name3 = rootView.getResources().getResourceName(id3_relativeLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(name3));
    }
    final int id4_linearOne = R.id.popup_linear_one;
    final LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id4_linearOne);
    if (linearOne == null) {
      final String name4 = rootView.getResources().getResourceName(id4_linearOne);
      throw new NullPointerException("Missing required view with ID: ".concat(name4));
    }
    final int id5_imageView = R.id.popup_image_view;
    final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id5_imageView);
    if (imageView == null) {
      final String name5 = rootView.getResources().getResourceName(id5_imageView);
      throw new NullPointerException("Missing required view with ID: ".concat(name5));
    }
    final int id6_frameTwo = R.id.popup_frame_two;
    final FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id6_frameTwo);
    if (frameTwo == null) {
      final String name6 = rootView.getResources().getResourceName(id6_frameTwo);
      throw new NullPointerException("Missing required view with ID: ".concat(name6));
    }
    // The root view itself is also exposed as linearTwo.
    final LinearLayout linearTwo = (LinearLayout) rootView;

    // Lookups continue after the root alias above, which can never be missing because it is the
    // root.
    final int id8_titleText = R.id.popup_title_text;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id8_titleText);
    if (titleText == null) {
      final String name8 = rootView.getResources().getResourceName(id8_titleText);
      throw new NullPointerException("Missing required view with ID: ".concat(name8));
    }
    final int id9_messageText = R.id.popup_message_text;
    final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id9_messageText);
    if (messageText == null) {
      final String name9 = rootView.getResources().getResourceName(id9_messageText);
      throw new NullPointerException("Missing required view with ID: ".concat(name9));
    }

    // The root cast needs a LinearLayout, or it throws ClassCastException; the root is passed both
    // as rootView and as linearTwo.
    return new ActivityPopupOverlayLayoutBinding((LinearLayout) rootView, button, frameOne,
        relativeLayout, linearOne, imageView, frameTwo, linearTwo, titleText, messageText);
  }
}
