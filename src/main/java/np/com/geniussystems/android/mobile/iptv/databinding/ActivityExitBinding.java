/*
 * Exposes a RelativeLayout as the root view through the ViewBinding interface; getRoot returns
 * whatever the rootView field holds.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
