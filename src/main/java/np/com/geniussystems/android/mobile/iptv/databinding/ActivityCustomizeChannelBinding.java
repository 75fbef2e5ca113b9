/*
 * Binds the activity_customize_channel layout: a LinearLayout root that holds a FrameLayout with
 * id customize_channel_frame. Each inflate overload builds the view tree and hands it to bind,
 * which looks up the frame, fails fast if it is absent, and then exposes the root both through
 * getRoot and as the list field.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCustomizeChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout list;

  private ActivityCustomizeChannelBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout frame, @NonNull final LinearLayout list) {
    this.rootView = rootView;
    this.frame = frame;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeChannelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeChannelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root; the
    // explicit addView then attaches only on request and needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_customize_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeChannelBinding bind(@NonNull final View rootView) {
    final int id3_frame = R.id.customize_channel_frame;
    final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id3_frame);
    // A missing frame surfaces here rather than later, as a NullPointerException whose message
    // ends in the full resource name, for example "Missing required view with ID:
    // np.com.geniussystems.android.mobile.iptv:id/customize_channel_frame".
    if (frame == null) {
      final String name3 = rootView.getResources().getResourceName(id3_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(name3));
    }
    // The root view itself serves as the list container.
    final LinearLayout list = (LinearLayout) rootView;

    // The rootView and list arguments are the same LinearLayout; a root of any other type throws
    // ClassCastException here.
    return new ActivityCustomizeChannelBinding((LinearLayout) rootView, frame, list);
  }
}
