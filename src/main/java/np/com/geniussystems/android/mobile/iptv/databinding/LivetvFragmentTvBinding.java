/*
 * Implements ViewBinding for a FrameLayout root. getRoot returns the rootView field unchanged, and
 * no child views are bound.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LivetvFragmentTvBinding implements ViewBinding {
  // Never assigned in this class.
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
