/*
 * Exposes a plain View as the root through the ViewBinding interface; getRoot returns whatever the
 * rootView field holds.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
