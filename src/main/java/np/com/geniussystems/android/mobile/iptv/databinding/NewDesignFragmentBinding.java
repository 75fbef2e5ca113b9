/*
 * Binds the new_design_fragment layout, whose root must be a ConstraintLayout, to typed fields for
 * a slider, four frame and view pairs, an image, a player, a vertical grid and three nested
 * bindings for included sub-layouts. The inflate factory inflates the layout and hands its root to
 * bind. Bind looks up every required child by id in a fixed order, then either builds the binding
 * or throws naming the first id it could not find. Nested bindings are built from their found
 * child views, so the whole tree is resolved in one pass.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;

import com.smarteist.autoimageslider.SliderView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewDesignFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final View firstView;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final View fourthView;

  @NonNull
  public final VerticalGridView gridView;

  /**
   * Built by LayoutHomeContentDetailBinding.bind from the view with id home_content_detail.
   */
  @NonNull
  public final LayoutHomeContentDetailBinding homeContentDetail;

  @NonNull
  public final LayoutHomeToolbarBinding homeToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final View secondView;

  @NonNull
  public final SliderView slider;

  /**
   * Holds the view with id suggestion, which SuggestionLayoutBinding.bind requires to be a
   * ConstraintLayout.
   */
  @NonNull
  public final SuggestionLayoutBinding suggestion;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final View thirdView;

  private NewDesignFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout firstFrame,
      @NonNull View firstView, @NonNull FrameLayout fourthFrame, @NonNull View fourthView,
      @NonNull VerticalGridView gridView, @NonNull LayoutHomeContentDetailBinding homeContentDetail,
      @NonNull LayoutHomeToolbarBinding homeToolbar, @NonNull ImageView image,
      @NonNull PlayerView player, @NonNull FrameLayout secondFrame, @NonNull View secondView,
      @NonNull SliderView slider, @NonNull SuggestionLayoutBinding suggestion,
      @NonNull FrameLayout thirdFrame, @NonNull View thirdView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstFrame = firstFrame;
    this.firstView = firstView;
    this.fourthFrame = fourthFrame;
    this.fourthView = fourthView;
    this.gridView = gridView;
    this.homeContentDetail = homeContentDetail;
    this.homeToolbar = homeToolbar;
    this.image = image;
    this.player = player;
    this.secondFrame = secondFrame;
    this.secondView = secondView;
    this.slider = slider;
    this.suggestion = suggestion;
    this.thirdFrame = thirdFrame;
    this.thirdView = thirdView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The labeled block lets each failed lookup leave with id still holding the id that failed, so
    // the code after the block can report it; only a pass in which every lookup succeeds returns
    // from inside.
    missingId: {
      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a searched child, so it can never be the missing id;
      // a root of another type fails here with a ClassCastException after only the slider lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.thirdFrame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.fourthFrame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = R.id.home_content_detail;
      View homeContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeContentDetail == null) {
        break missingId;
      }
      // The included view is turned into its own binding before the next lookup, so any exception
      // from that bind surfaces before home_toolbar and the later ids are checked.
      LayoutHomeContentDetailBinding binding_homeContentDetail = LayoutHomeContentDetailBinding.bind(homeContentDetail);

      id = R.id.home_toolbar;
      View homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }
      LayoutHomeToolbarBinding binding_homeToolbar = LayoutHomeToolbarBinding.bind(homeToolbar);

      id = R.id.suggestion;
      View suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }
      // SuggestionLayoutBinding.bind casts the found view to ConstraintLayout, so a suggestion
      // view of another type throws ClassCastException here.
      SuggestionLayoutBinding binding_suggestion = SuggestionLayoutBinding.bind(suggestion);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      VerticalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      return new NewDesignFragmentBinding((ConstraintLayout) rootView, contentLayout, firstFrame,
          firstView, fourthFrame, fourthView, gridView, binding_homeContentDetail, binding_homeToolbar,
          image, player, secondFrame, secondView, slider, binding_suggestion, thirdFrame, thirdView
          );
    }
    // Resolves the failing id to its full resource name for the message; for example, if grid_view
    // alone is absent, every earlier lookup succeeds and the exception names the grid_view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewDesignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which is
    // what bind needs, while parent still lets the inflater build layout params; a true
    // attachToParent then adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.new_design_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
