/*
 * Exposes a FrameLayout root through ViewBinding, without inflate or bind methods.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AdCardViewBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
