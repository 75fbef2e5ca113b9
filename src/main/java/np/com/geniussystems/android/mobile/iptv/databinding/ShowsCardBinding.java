/*
 * Returns a FrameLayout held in rootView as its ViewBinding root; it holds no child references.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShowsCardBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
