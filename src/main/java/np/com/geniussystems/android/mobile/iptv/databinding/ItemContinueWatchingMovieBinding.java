/*
 * Declares a view binding with one ConstraintLayout field, rootView, which getRoot returns as is;
 * it binds no child views.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemContinueWatchingMovieBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
