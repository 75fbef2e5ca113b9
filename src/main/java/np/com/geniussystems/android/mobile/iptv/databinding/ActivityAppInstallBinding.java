/*
 * Wraps the activity_app_install layout, whose root is a FrameLayout, in a ViewBinding. Both
 * inflate overloads end in bind, which checks and casts the root and then exposes it twice,
 * through getRoot and as the public content field, so both refer to the same view.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppInstallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityAppInstallBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInstallBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInstallBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params from it; attaching is
    // done separately below, so parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInstallBinding bind(@NonNull final View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException at this cast.
    final FrameLayout content = (FrameLayout) rootView;

    return new ActivityAppInstallBinding((FrameLayout) rootView, content);
  }
}
