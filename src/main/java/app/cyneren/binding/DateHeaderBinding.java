/*
 * Binds a header layout whose root is a FrameLayout holding one label_text TextView. bind searches
 * below the given view and throws a NullPointerException naming label_text when it is absent. A
 * root of another type then fails the FrameLayout cast. CyneRenBinding uses this class for both
 * its date and channel headers.
 */
package app.cyneren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarix.androidtvprogramguide.R;

public final class DateHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  private DateHeaderBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateHeaderBinding bind(@NonNull final View rootView) {
    final int id = R.id.label_text;
    final TextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DateHeaderBinding((FrameLayout) rootView, labelText);
  }
}
