/*
 * Wraps the activity_video_example layout with its FrameLayout root, three FrameLayout children
 * and an ImageView. bind looks them up under the ids fingerprint_container,
 * vast_ads_fragment_view, video_fragment_container and watermark, in that order. The first one not
 * found ends binding with a NullPointerException naming it.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoExampleBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Generic names map to ids in order: firstFrameLayout is fingerprint_container,
   * secondFrameLayout is vast_ads_fragment_view and thirdFrameLayout is video_fragment_container.
   */
  public final FrameLayout firstFrameLayout;

  public final FrameLayout secondFrameLayout;

  public final FrameLayout thirdFrameLayout;

  /**
   * Filled from the constructor's imageView parameter, which is the view with id watermark.
   */
  public final ImageView watermark;

  private ActivityVideoExampleBinding(FrameLayout rootView, FrameLayout firstFrameLayout,
      FrameLayout secondFrameLayout, FrameLayout thirdFrameLayout, ImageView imageView) {
    this.rootView = rootView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.watermark = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityVideoExampleBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoExampleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoExampleBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fingerprint_container;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      // Reached only after fingerprint_container was found; each passed check narrows which id can
      // be the one reported.
      id = R.id.vast_ads_fragment_view;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_fragment_container;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityVideoExampleBinding((FrameLayout) rootView, firstFrameLayout,
          secondFrameLayout, thirdFrameLayout, imageView);
    }
    // At this point id is the last id tried, which is the missing one, because every successful
    // lookup continues to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
