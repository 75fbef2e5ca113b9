/*
 * Binds the activity_quality_picker layout: a LinearLayout root that holds a LinearLayout with id
 * quality_picker_list. Either inflate overload builds the view tree and passes it to bind, which
 * finds the list by id, throws if it is absent, and returns a binding holding the root and the
 * list.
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
import androidx.viewbinding.ViewBindings;

public final class ActivityQualityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  private ActivityQualityPickerBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQualityPickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQualityPickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies only layout params here; the addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_quality_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQualityPickerBinding bind(@NonNull final View rootView) {
    // Here list is a child found by id, not the root, unlike the customize-channel binding where
    // the root serves as list.
    final int id3_list = R.id.quality_picker_list;
    final LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id3_list);
    // A missing list throws NullPointerException whose message ends in ":id/quality_picker_list".
    if (list == null) {
      final String name3 = rootView.getResources().getResourceName(id3_list);
      throw new NullPointerException("Missing required view with ID: ".concat(name3));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActivityQualityPickerBinding((LinearLayout) rootView, list);
  }
}
