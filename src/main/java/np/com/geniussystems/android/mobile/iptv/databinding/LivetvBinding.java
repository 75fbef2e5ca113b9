/*
 * Binds the live TV layout, a FrameLayout root holding an AdView, a SimpleDraweeView, an ImageView
 * and a set of frames, containers and texts, to typed fields. Callers either inflate it, with or
 * without a parent, or pass an existing tree to bind. bind checks nineteen children in a fixed
 * order and throws, naming the first id it cannot find. The root is cast once and stored twice, as
 * rootView and as contentLayout, so getRoot and contentLayout return the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;

import np.com.geniussystems.android.adsdk.lib.AdView;
import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivetvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final SimpleDraweeView draweeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final FrameLayout seventhFrame;

  /**
   * Not a child view: filled with the root FrameLayout itself.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout eighthFrame;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Private. bind calls it only after every lookup has succeeded, so each final field is non-null
   * for the binding's lifetime.
   */
  private LivetvBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame, @NonNull FrameLayout fourthFrame,
      @NonNull FrameLayout fifthFrame, @NonNull FrameLayout sixthFrame,
      @NonNull SimpleDraweeView draweeView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstContainer, @NonNull FrameLayout seventhFrame,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout eighthFrame,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout fourthContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.adView = adView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.sixthFrame = sixthFrame;
    this.draweeView = draweeView;
    this.imageView = imageView;
    this.firstContainer = firstContainer;
    this.seventhFrame = seventhFrame;
    this.contentLayout = contentLayout;
    this.eighthFrame = eighthFrame;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attachment, so no parent is used when the root's
   * layout params are created.
   */
  @NonNull
  public static LivetvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.livetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so with attachToParent true the view is already inside parent
    // when a missing child makes bind throw.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast happens only after the first eleven lookups succeed,
   * so a missing early child is reported before a wrong root type is.
   */
  @NonNull
  public static LivetvBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.livetv_ad_view;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.livetv_first_frame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.livetv_second_frame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.livetv_third_frame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.livetv_fourth_frame;
      FrameLayout fourthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = R.id.livetv_fifth_frame;
      FrameLayout fifthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthFrame == null) {
        break missingId;
      }

      id = R.id.livetv_sixth_frame;
      FrameLayout sixthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthFrame == null) {
        break missingId;
      }

      // Typed as the image library's SimpleDraweeView, so a plain ImageView under this id would
      // fail at the cast, not with the missing-view error.
      id = R.id.livetv_drawee;
      SimpleDraweeView draweeView =
          (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.livetv_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.livetv_first_container;
      LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.livetv_seventh_frame;
      FrameLayout seventhFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhFrame == null) {
        break missingId;
      }

      // Cast once and reused for both rootView and contentLayout in the constructor call.
      // Meanwhile id keeps livetv_seventh_frame, which cannot be reported, because no break
      // follows before id is reassigned.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.livetv_eighth_frame;
      FrameLayout eighthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eighthFrame == null) {
        break missingId;
      }

      id = R.id.livetv_second_container;
      LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.livetv_third_container;
      LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.livetv_fourth_container;
      LinearLayout fourthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      // The four texts are checked last, so one of them is named in the error only when all
      // earlier children were found.
      id = R.id.livetv_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.livetv_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.livetv_third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.livetv_fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // root appears twice in this call, in the rootView and contentLayout positions. Argument
      // order must track the constructor, because many neighbouring arguments share the
      // FrameLayout or LinearLayout type and a swap would still compile.
      return new LivetvBinding(root, adView, firstFrame, secondFrame, thirdFrame, fourthFrame,
          fifthFrame, sixthFrame, draweeView, imageView, firstContainer, seventhFrame, root,
          eighthFrame, secondContainer, thirdContainer, fourthContainer, firstText, secondText,
          thirdText, fourthText);
    }
    // If only livetv_ad_view were missing, id would still hold it from the first step, and
    // getResourceName would return its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
