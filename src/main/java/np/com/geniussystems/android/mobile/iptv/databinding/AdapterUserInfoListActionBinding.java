/*
 * Wraps the adapter_user_info_list_action layout with its LinearLayoutCompat root and the TextView
 * under id text_view. Unlike the other bindings here, it offers only the inflate form that takes a
 * parent, and that form hands the inflated root to bind for the lookup and cast.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterUserInfoListActionBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final TextView textView;

  private AdapterUserInfoListActionBinding(LinearLayoutCompat rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static AdapterUserInfoListActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the row is added to it just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_user_info_list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterUserInfoListActionBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // With one required view, a break here always means text_view is the missing id reported
      // below.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AdapterUserInfoListActionBinding((LinearLayoutCompat) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
