/*
 * Implements ViewBinding for a leanback BrowseFrameLayout root. getRoot simply returns the
 * rootView field, and no child views are bound.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.leanback.widget.BrowseFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LbDetailsFragmentBinding implements ViewBinding {
  // Never assigned in this class.
  private BrowseFrameLayout rootView;

  @Override
  public BrowseFrameLayout getRoot() {
    return rootView;
  }
}
