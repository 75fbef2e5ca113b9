/*
 * Wraps the views of the item_category layout in typed fields so callers skip repeated lookups.
 * inflate builds the layout, optionally adds it to a parent, and then passes the root to bind.
 * bind resolves six child IDs in a fixed order. It either returns a binding holding them or throws
 * a NullPointerException that names the first ID not found. Every field is final and set once in
 * the private constructor, so a binding reflects the views present when bind ran.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;

import androidx.viewbinding.ViewBinding;
import np.com.geniussystems.android.mobile.iptv.R;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, cast to LinearLayout in bind; it is not a child found by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalGridView categoryList;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView categoryName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull HorizontalGridView categoryList, @NonNull ImageView categoryImage,
      @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout bottomLayout, @NonNull FrameLayout overlayFrame,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.container = container;
    this.categoryList = categoryList;
    this.categoryImage = categoryImage;
    this.leftPanel = leftPanel;
    this.bottomLayout = bottomLayout;
    this.overlayFrame = overlayFrame;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it. Adding happens below only on request, so parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a LinearLayout, before any child is looked up.
    LinearLayout container = (LinearLayout) rootView;
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if category_list is found but category_image is not, the exception names
    // category_image and the four later IDs are never searched.
    missingId: {
      id = R.id.category_list;
      HorizontalGridView categoryList = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, container, categoryList,
          categoryImage, leftPanel, bottomLayout, overlayFrame, categoryName);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // <package>:id/category_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
