/*
 * Returns a plain View held in rootView as its ViewBinding root, with no child references.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ShowMoreCardBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
