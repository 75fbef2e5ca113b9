package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import v2.a_2;

public final class ItemContinueWatchingBinding implements a_2 {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
