/*
 * Binds the session_layout layout, rooted in a CoordinatorLayout, to a typed reference for its
 * leanback BrowseFrameLayout. The inflate factories end in bind, which finds the frame by id and
 * builds the binding or throws naming the missing id.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.leanback.widget.BrowseFrameLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SessionLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFrame;

  private SessionLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BrowseFrameLayout browseFrame) {
    this.rootView = rootView;
    this.browseFrame = browseFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the coordinator itself rather than parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.session_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.browse_frame;
      // The search covers rootView's descendants, not rootView itself; browse_frame is the sole
      // lookup, so it is the only id the exception can name.
      BrowseFrameLayout browseFrame = ViewBindings.findChildViewById(rootView, id);
      if (browseFrame == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a CoordinatorLayout.
      return new SessionLayoutBinding((CoordinatorLayout) rootView, browseFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
