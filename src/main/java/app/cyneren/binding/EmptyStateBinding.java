/*
 * Wraps an empty-state view that is itself a single TextView, so there are no children to find.
 * bind rejects null with a NullPointerException and casts the view, which fails with
 * ClassCastException for any other view type.
 */
package app.cyneren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyStateBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyStateBinding((TextView) rootView);
  }
}
