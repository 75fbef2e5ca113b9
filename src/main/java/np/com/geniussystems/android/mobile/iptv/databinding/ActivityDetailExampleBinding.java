/*
 * Wraps the activity_detail_example layout, whose root is a FrameLayout, in a ViewBinding. Both
 * inflate overloads end in bind, which null-checks and casts the root and stores it twice, as
 * getRoot's result and as the public content field, so they are one view.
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

public final class ActivityDetailExampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityDetailExampleBinding(@NonNull final FrameLayout rootView,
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
  public static ActivityDetailExampleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailExampleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies only layout params here; attachment happens below, so a null parent with
    // attachToParent true fails on addView.
    final View root = inflater.inflate(R.layout.activity_detail_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailExampleBinding bind(@NonNull final View rootView) {
    // Annotations are not checked at runtime, so this explicit check gives a null root a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-FrameLayout root throws ClassCastException here.
    final FrameLayout content = (FrameLayout) rootView;

    return new ActivityDetailExampleBinding((FrameLayout) rootView, content);
  }
}
