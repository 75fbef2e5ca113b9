/*
 * Wraps the activity_view_more_category layout with its RelativeLayout root, a leanback
 * BrowseFrameLayout and a ProgressBar. Both inflate forms finish in bind, which requires
 * browse_frame_layout and then progress_bar, and builds the binding only when both exist.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityViewMoreCategoryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final BrowseFrameLayout browseFrameLayout;

  public final ProgressBar progressBar;

  private ActivityViewMoreCategoryBinding(RelativeLayout rootView,
      BrowseFrameLayout browseFrameLayout, ProgressBar progressBar) {
    this.rootView = rootView;
    this.browseFrameLayout = browseFrameLayout;
    this.progressBar = progressBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityViewMoreCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewMoreCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent and
    // makes inflate return the root itself for bind.
    View root = inflater.inflate(R.layout.activity_view_more_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityViewMoreCategoryBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // If browse_frame_layout is absent, the break happens here with id on it, so progress_bar is
      // never looked up and the message names browse_frame_layout.
      id = R.id.browse_frame_layout;
      BrowseFrameLayout browseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseFrameLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityViewMoreCategoryBinding((RelativeLayout) rootView, browseFrameLayout,
          progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
