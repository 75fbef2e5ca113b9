/*
 * Binds the activity_seasons layout: a FrameLayout root that holds a Fresco SimpleDraweeView with
 * id seasons_poster_image. Either inflate overload builds the view tree and calls bind, which
 * finds the poster image, throws if it is missing, and returns a binding holding the root and the
 * poster.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySeasonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView posterImage;

  private ActivitySeasonsBinding(@NonNull final FrameLayout rootView,
      @NonNull final SimpleDraweeView posterImage) {
    this.rootView = rootView;
    this.posterImage = posterImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeasonsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonsBinding bind(@NonNull final View rootView) {
    // The view with this id must be a SimpleDraweeView; any other type throws ClassCastException
    // at the cast.
    final int id0_posterImage = R.id.seasons_poster_image;
    final SimpleDraweeView posterImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id0_posterImage);
    // A missing poster throws NullPointerException whose message ends in
    // ":id/seasons_poster_image".
    if (posterImage == null) {
      final String name0 = rootView.getResources().getResourceName(id0_posterImage);
      throw new NullPointerException("Missing required view with ID: ".concat(name0));
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivitySeasonsBinding((FrameLayout) rootView, posterImage);
  }
}
