/*
 * Binds the item_ratio_35 layout to its root and one image view. inflate builds the layout and
 * delegates to bind. bind throws a NullPointerException with the full resource name of image_view
 * when that child is absent and otherwise wraps both views.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import np.com.geniussystems.android.mobile.iptv.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose only required child is an ImageView under ID image_view, as in the other ratio
 * items.
 */
public final class ItemRatio35Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemRatio35Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatio35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_ratio_35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatio35Binding bind(@NonNull View rootView) {
    // A single lookup lets the missing case throw inline, with no labelled block, before any
    // binding exists.
    int id = R.id.image_view;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup succeeds, so a root that is not a ConstraintLayout throws
    // ClassCastException at this point.
    return new ItemRatio35Binding((ConstraintLayout) rootView, imageView);
  }
}
