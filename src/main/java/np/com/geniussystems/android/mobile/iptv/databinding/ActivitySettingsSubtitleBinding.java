/*
 * Wraps the activity_settings_subtitle layout, whose binding keeps only the RelativeLayout root
 * because no child view is looked up. inflate builds the tree, and bind checks and casts it.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsSubtitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ActivitySettingsSubtitleBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsSubtitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsSubtitleBinding bind(View rootView) {
    // With no child lookup to fail, a null root is the only case rejected by name; a non-null view
    // of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySettingsSubtitleBinding((RelativeLayout) rootView);
  }
}
