/*
 * Binds the tv_activity_main layout, rooted in a FrameLayout, to typed references for a corner
 * label, three frames, a poster image, a title text view and a progress bar. The factories inflate
 * the layout and hand its root to bind. Bind resolves each child by id in a fixed order, then
 * builds the binding or throws naming the first missing id.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.CornerLabelView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TvActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CornerLabelView cornerLabel;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * Refers to the same FrameLayout object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  private TvActivityMainBinding(@NonNull FrameLayout rootView, @NonNull CornerLabelView cornerLabel,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull SimpleDraweeView posterImage, @NonNull FrameLayout thirdFrame,
      @NonNull FrameLayout mainFrame, @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cornerLabel = cornerLabel;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.posterImage = posterImage;
    this.thirdFrame = thirdFrame;
    this.mainFrame = mainFrame;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, which bind needs;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.cornerLabel;
      CornerLabelView cornerLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerLabel == null) {
        break missingId;
      }

      // The three frame fields are found under mainFirstFrame, mainSecondFrame and mainThirdFrame,
      // and the title under main_title_text, so field names and ids differ.
      id = R.id.mainFirstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.mainSecondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.posterImage;
      SimpleDraweeView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.mainThirdFrame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      // The root is cast only after the first five lookups succeed, so a root of the wrong type
      // shows up as ClassCastException only when those children exist; the root is not searched
      // for, so it cannot be the missing id.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.main_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new TvActivityMainBinding(root, cornerLabel, firstFrame, secondFrame, posterImage,
          thirdFrame, root, titleText, progressBar);
    }
    // For example, if only progressBar is absent, all earlier lookups and the cast succeed and the
    // message gives the progressBar id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
