/*
 * Wraps the activity_select_view layout. inflate builds the view tree, and bind checks it for the
 * select_view_container FrameLayout and keeps that view with the RelativeLayout root. Both inflate
 * forms end in bind, so a missing container or a root of another type fails there.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frameLayout;

  private ActivitySelectViewBinding(RelativeLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectViewBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySelectViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectViewBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.select_view_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      return new ActivitySelectViewBinding((RelativeLayout) rootView, frameLayout);
    }
    // id still holds the id whose lookup failed, here select_view_container, which getResourceName
    // turns into the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
