/*
 * Returns a ConstraintLayout held in rootView as its ViewBinding root; no child views are
 * referenced.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ShowsCardPotraitBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
