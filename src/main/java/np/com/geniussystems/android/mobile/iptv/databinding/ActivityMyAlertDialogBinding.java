/*
 * Wraps the activity_my_alert_dialog layout, whose root is a LinearLayout, in a ViewBinding that
 * exposes only that root. Either inflate overload builds the view tree and passes it to bind. Bind
 * null-checks and casts the root; it looks up no child views.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMyAlertDialogBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAlertDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAlertDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies only layout params; the addView below does the attaching and fails if
    // parent is null while attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_my_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAlertDialogBinding bind(@NonNull final View rootView) {
    // @NonNull is not enforced at runtime, so a null root gets this named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivityMyAlertDialogBinding((LinearLayout) rootView);
  }
}
