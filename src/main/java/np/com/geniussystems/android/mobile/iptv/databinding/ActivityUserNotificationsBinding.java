/*
 * Wraps the activity_user_notifications layout, holding its ConstraintLayout root and eight
 * children: two Buttons, two TextViews, a nested ConstraintLayout, a LottieAnimationView, a
 * RecyclerView and a RelativeLayout. The inflate overloads build the view tree and hand it to
 * bind, which looks the children up in declaration order and stops at the first one that is
 * absent. The binding is built only when every child is found, so each public field is non-null
 * once an instance exists.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserNotificationsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final TextView firstTextView;

  public final TextView secondTextView;

  /**
   * Kept apart from rootView: this is a ConstraintLayout found by the constraint_layout id inside
   * the root, not the root itself.
   */
  public final ConstraintLayout constraintLayout;

  public final LottieAnimationView animationView;

  public final RecyclerView recyclerView;

  public final RelativeLayout relativeLayout;

  private ActivityUserNotificationsBinding(ConstraintLayout rootView, Button firstButton,
      Button secondButton, TextView firstTextView, TextView secondTextView,
      ConstraintLayout constraintLayout, LottieAnimationView animationView,
      RecyclerView recyclerView, RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.constraintLayout = constraintLayout;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUserNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater only derives layout params from
    // parent and returns the layout root rather than parent. Attaching happens through addView, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_user_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserNotificationsBinding bind(View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // Order matters only for the error. With first_button and second_button present but
      // first_text_view absent, id holds first_text_view at the break, and later views are never
      // looked up.
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // The lookup result is typed by assignment, so a view of another class under animation_view
      // would fail with ClassCastException here rather than break out.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new ActivityUserNotificationsBinding((ConstraintLayout) rootView, firstButton,
          secondButton, firstTextView, secondTextView, constraintLayout, animationView,
          recyclerView, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
