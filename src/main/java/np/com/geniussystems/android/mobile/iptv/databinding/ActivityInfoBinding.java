/*
 * Binds the activity_info layout: a FrameLayout root that contains a progress bar, a RecyclerView
 * and a title text. The one inflate method takes an explicit parent and attach flag and then calls
 * bind. Bind resolves the three children in order, throws on the first missing one, and otherwise
 * returns a binding with all three views. Code that already has the view tree can call bind
 * directly.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ActivityInfoBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull final View rootView) {
    // Children are looked up as progress bar, RecyclerView, then title; when more than one is
    // absent only the first in this order is reported.
    final int id4_progressBar = R.id.info_progress_bar;
    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id4_progressBar);
    // A missing view throws NullPointerException naming its resource, for example ending in
    // ":id/info_progress_bar".
    if (progressBar == null) {
      final String name4 = rootView.getResources().getResourceName(id4_progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(name4));
    }
    final int id5_recyclerView = R.id.info_recycler_view;
    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id5_recyclerView);
    if (recyclerView == null) {
      final String name5 = rootView.getResources().getResourceName(id5_recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(name5));
    }
    final int id6_titleText = R.id.info_title_text;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id6_titleText);
    if (titleText == null) {
      final String name6 = rootView.getResources().getResourceName(id6_titleText);
      throw new NullPointerException("Missing required view with ID: ".concat(name6));
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new ActivityInfoBinding((FrameLayout) rootView, progressBar, recyclerView, titleText);
  }
}
