package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import v2.a_2;
import v2.b_2;

/**
 * Uses the same image ID W1 as most other ratio items. containerLayout is the root itself, not a
 * separate child.
 */
public final class ItemRatio169Binding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  private ItemRatio169Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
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
    // Inflating against parent without attaching returns the item root. attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(np.com.geniussystems.android.mobile.iptv.AppResources.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatio169Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Only the image lookup can break out to the error below.
    missingId: {
      // containerLayout comes from casting the root, so it can never be missing. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = np.com.geniussystems.android.mobile.iptv.AppResources.ViewIds.W1;
      ImageView imageView = (ImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemRatio169Binding((ConstraintLayout) rootView, containerLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
