/*
 * Wraps the activity_settings_ui layout with references to its ConstraintLayout root and three
 * LinearLayout children: first_layout, second_layout and third_layout. Both inflate forms call
 * bind, which finds the three children in that order and only then casts the root and builds the
 * binding.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsUiBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  private ActivitySettingsUiBinding(ConstraintLayout rootView, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsUiBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached and without layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsUiBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it on the failing view. With
      // first_layout and second_layout found but third_layout absent, the message names
      // third_layout and the binding is never built.
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      return new ActivitySettingsUiBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
          thirdLayout);
    }
    // getResourceName gives the full package:type/entry name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
