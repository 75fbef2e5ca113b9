/*
 * Exposes a RelativeLayout root through the ViewBinding interface, with no inflate or bind method
 * of its own.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityThirdPartyVideoLoadBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
