/*
 * Exposes a FrameLayout as the root view through the ViewBinding interface; getRoot returns
 * whatever the rootView field holds.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class AccessibilityGuidedStepsBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
