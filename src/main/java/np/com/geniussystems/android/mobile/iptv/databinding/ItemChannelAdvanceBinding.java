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
import androidx.cardview.widget.CardView;

import v2.a_2;
import v2.b_2;

/**
 * Binding for a RelativeLayout root with six required child views. bind fails at the first one
 * that is absent.
 */
public final class ItemChannelAdvanceBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemChannelAdvanceBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView posterImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.posterImage = posterImage;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params but returns the
    // item root rather than the parent.
    View root = inflater.inflate(np.com.geniussystems.android.mobile.iptv.AppResources.layout.v0, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelAdvanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Checks run in field order, and the first null result ends the block with its ID left in id
    // for the message.
    missingId: {
      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.G;
      CardView cardView = (CardView) b_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.k1;
      ImageView posterImage = (ImageView) b_2.a(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.o1;
      ImageView iconImage = (ImageView) b_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.N1;
      LinearLayout infoLayout = (LinearLayout) b_2.a(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.Z3;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.a4;
      TextView subtitleText = (TextView) b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemChannelAdvanceBinding((RelativeLayout) rootView, cardView, posterImage,
          iconImage, infoLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
