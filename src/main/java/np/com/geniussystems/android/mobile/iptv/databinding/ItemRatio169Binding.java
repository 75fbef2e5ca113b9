/*
 * Binds the item_ratio_169 layout to typed fields: the ConstraintLayout root, a second reference
 * to that same root, and one ImageView. inflate builds the layout and calls bind. bind returns the
 * binding or throws a NullPointerException naming image_view when that child is absent.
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
 * Uses the same image ID image_view as the other ratio items. containerLayout is the root
 * itself, not a separate child.
 */
public final class ItemRatio169Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  private ItemRatio169Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    // containerLayout and rootView are the same object, so a change made through either one
    // affects the same view.
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatio169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ratio_169, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatio169Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The block only ever breaks on the image_view lookup, so when control reaches the throw, id
    // always holds R.id.image_view.
    missingId: {
      // This cast runs before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before image_view is searched.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemRatio169Binding((ConstraintLayout) rootView, containerLayout, imageView);
    }
    // The message carries the full resource name of image_view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
