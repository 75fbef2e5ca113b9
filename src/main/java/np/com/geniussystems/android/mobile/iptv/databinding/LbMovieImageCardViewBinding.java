/*
 * Implements ViewBinding with a plain View as root. getRoot returns the rootView field and nothing
 * else.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LbMovieImageCardViewBinding implements ViewBinding {
  // Never assigned in this class.
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
