/*
 * Wraps the activity_user_notifications_new layout with its FrameLayout root and ten children
 * bound to generic field names: two Buttons, two LinearLayouts, a TextView, a RelativeLayout, a
 * ProgressBar, a RecyclerView and two plain Views. The inflate overloads pass the inflated tree to
 * bind, which checks ids in the same order as the fields and throws on the first one that is not
 * found. Because construction happens only after all ten lookups succeed, no public field of a
 * built binding is null.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserNotificationsNewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Field names do not follow the ids: firstButton is the view with id btn_clear_all, and
   * secondButton is the one with btn_read_all.
   */
  public final Button firstButton;

  public final Button secondButton;

  /**
   * firstLayout holds the empty_layout view, and textView holds the empty_text view.
   */
  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final TextView textView;

  public final RelativeLayout relativeLayout;

  public final ProgressBar progressBar;

  /**
   * recyclerView is the view with id notification_list.
   */
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  public final View firstView;

  public final View secondView;

  private ActivityUserNotificationsNewBinding(FrameLayout rootView, Button firstButton,
      Button secondButton, LinearLayout firstLayout, LinearLayout secondLayout, TextView textView,
      RelativeLayout relativeLayout, ProgressBar progressBar, RecyclerView recyclerView,
      View firstView, View secondView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityUserNotificationsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserNotificationsNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // return value the inflated root rather than the parent. addView then attaches it when asked,
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_user_notifications_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserNotificationsNewBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup so the error can report it. If btn_clear_all resolves
      // but btn_read_all does not, id equals btn_read_all at the break and the eight later lookups
      // are skipped.
      id = R.id.btn_clear_all;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btn_read_all;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      return new ActivityUserNotificationsNewBinding((FrameLayout) rootView, firstButton,
          secondButton, firstLayout, secondLayout, textView, relativeLayout, progressBar,
          recyclerView, firstView, secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
