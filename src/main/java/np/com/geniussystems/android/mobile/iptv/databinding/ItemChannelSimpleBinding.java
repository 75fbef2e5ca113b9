/*
 * Binds the item_channel_simple layout to typed fields for a card, a logo image, a content layout,
 * a switch and two text views. inflate builds the layout and calls bind. bind resolves six IDs in
 * a fixed order and throws a NullPointerException naming the first one not found. Otherwise it
 * returns a binding whose fields never change. Field names differ from some IDs behind them:
 * logoImage is read from icon_image, and contentLayout from info_layout.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import np.com.geniussystems.android.mobile.iptv.R;
import androidx.viewbinding.ViewBindings;

/**
 * Shares IDs card_view, icon_image, info_layout, title_text and subtitle_text with
 * ItemChannelAdvanceBinding and adds toggle_switch for a SwitchCompat.
 * Each ID is resolved only under this root.
 */
public final class ItemChannelSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemChannelSimpleBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView logoImage, @NonNull LinearLayout contentLayout,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_channel_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSimpleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // If card_view, icon_image and info_layout resolve but toggle_switch does not, id still holds
    // R.id.toggle_switch at the break and the message names it. title_text and subtitle_text are
    // then never looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all six children are found, so a wrong root type
      // throws ClassCastException here.
      return new ItemChannelSimpleBinding((RelativeLayout) rootView, cardView, logoImage,
          contentLayout, toggleSwitch, titleText, subtitleText);
    }
    // The message carries the full resource name of the ID that was being searched when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
