/*
 * Implements ViewBinding around a FrameLayout root. getRoot returns the rootView field directly,
 * and no child views are exposed.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LbSearchFragmentBinding implements ViewBinding {
  // Never assigned in this class.
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
