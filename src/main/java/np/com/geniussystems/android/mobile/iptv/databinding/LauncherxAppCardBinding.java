/*
 * Implements ViewBinding over a RelativeLayout root. getRoot returns the rootView field as it
 * stands, and no child views are bound.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LauncherxAppCardBinding implements ViewBinding {
  // Never assigned in this class.
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
