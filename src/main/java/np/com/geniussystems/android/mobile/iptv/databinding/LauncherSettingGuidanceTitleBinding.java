/*
 * Implements the ViewBinding contract for a leanback NonOverlappingLinearLayout root. getRoot
 * returns the rootView field unchanged, and no child views are exposed.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.leanback.widget.NonOverlappingLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LauncherSettingGuidanceTitleBinding implements ViewBinding {
  // Never assigned in this class.
  private NonOverlappingLinearLayout rootView;

  @Override
  public NonOverlappingLinearLayout getRoot() {
    return rootView;
  }
}
