/*
 * Wraps the activity_search_home layout in a ViewBinding whose root is typed only as View. Either
 * inflate overload builds the view tree and passes it to bind. Bind null-checks the root and
 * stores it without a cast, so any root view type is accepted.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySearchHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivitySearchHomeBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies only layout params; the addView below attaches and fails if parent is
    // null while attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHomeBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root gets this named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so unlike the typed bindings this cannot throw ClassCastException.
    return new ActivitySearchHomeBinding(rootView);
  }
}
