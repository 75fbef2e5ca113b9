/*
 * Binds a footer FrameLayout and its four divider views. bind looks the dividers up in order from
 * first to fourth. At the first one absent, it stops and throws a NullPointerException carrying
 * that view's resource name. A binding exists only when all four were found, and each field then
 * refers to a view inside the footer's own subtree.
 */
package app.cyneren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarix.androidtvprogramguide.R;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  private FooterBinding(@NonNull final FrameLayout rootView, @NonNull final View firstDivider,
      @NonNull final View secondDivider, @NonNull final View thirdDivider,
      @NonNull final View fourthDivider) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull final View rootView) {
    // Any required child view that is missing leaves the block with its id for the error below.
    int id;
    // If the second divider is missing, id still holds second_divider at the break, and the third
    // and fourth dividers are never looked up.
    missingId: {
      id = R.id.first_divider;
      final View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      final View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      final View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      final View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all four lookups, so a footer of another type fails with
      // ClassCastException only after every divider was found.
      return new FooterBinding((FrameLayout) rootView, firstDivider, secondDivider, thirdDivider, fourthDivider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
