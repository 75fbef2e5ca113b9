/*
 * Binds the activity_detail_blank layout, a FrameLayout root that contains a progress bar. Either
 * inflate overload creates the views and calls bind, which finds the progress bar by id and throws
 * if it is missing. A binding that is returned therefore holds a non-null progressBar and the root
 * it was found under.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDetailBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityDetailBlankBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBlankBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBlankBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the addView below does the attaching,
    // which fails on a null parent.
    final View root = inflater.inflate(R.layout.activity_detail_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBlankBinding bind(@NonNull final View rootView) {
    final int id1_progressBar = R.id.detail_blank_progress_bar;
    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id1_progressBar);
    // Throws NullPointerException whose message names the missing resource, ending in
    // ":id/detail_blank_progress_bar".
    if (progressBar == null) {
      final String name1 = rootView.getResources().getResourceName(id1_progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(name1));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityDetailBlankBinding((FrameLayout) rootView, progressBar);
  }
}
