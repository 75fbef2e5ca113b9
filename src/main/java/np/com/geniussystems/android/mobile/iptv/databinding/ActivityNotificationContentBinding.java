/*
 * Exposes a LinearLayout as the root view through the ViewBinding interface; getRoot returns
 * whatever the rootView field holds.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationContentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
