/*
 * Wraps the activity_video layout with its RelativeLayout root, a SimpleDraweeView and two
 * FrameLayouts. inflate creates the view tree and bind verifies it: the three children are looked
 * up in the order drawee_view, first_frame_layout, second_frame_layout, and the binding exists
 * only if all three are present.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The view with id drawee_view, from the Fresco drawee library.
   */
  public final SimpleDraweeView draweeView;

  public final FrameLayout firstFrameLayout;

  public final FrameLayout secondFrameLayout;

  private ActivityVideoBinding(RelativeLayout rootView, SimpleDraweeView draweeView,
      FrameLayout firstFrameLayout, FrameLayout secondFrameLayout) {
    this.rootView = rootView;
    this.draweeView = draweeView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; attaching
    // is left to addView.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.drawee_view;
      SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.first_frame_layout;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      // If only this lookup fails, id is second_frame_layout and the exception names it; the two
      // views found earlier are dropped.
      id = R.id.second_frame_layout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      // The cast checks that the root really is a RelativeLayout, matching the type getRoot
      // returns.
      return new ActivityVideoBinding((RelativeLayout) rootView, draweeView, firstFrameLayout,
          secondFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
