/*
 * Binds the program guide layout to typed fields so callers reach each view without looking it up
 * themselves. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds every required child in a fixed order and wraps the empty state, footer, date
 * header and channel header views in their own binding classes. It then builds the instance
 * through the private constructor. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id, so a partly filled binding is never returned.
 */
package app.cyneren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarix.androidtvprogramguide.CyneRenGridView;
import com.jaldarix.androidtvprogramguide.R;
import com.jaldarix.androidtvprogramguide.timeline.CyneRenTimelineGridRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import np.com.geniussystems.android.adsdk.lib.AdView;

/**
 * Holds one final reference per bound view, each set once by the constructor; the root must be a
 * ConstraintLayout because bind casts it.
 */
public final class CyneRenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final View adSpacer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardView channelCard;

  @NonNull
  public final FrameLayout channelFrame;

  @NonNull
  public final View channelDivider;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Space topSpace;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Wraps the empty_state view, which EmptyStateBinding requires to be a TextView itself.
   */
  @NonNull
  public final EmptyStateBinding emptyStateBinding;

  /**
   * Nested binding whose four divider views are resolved from within the footer view's own
   * subtree.
   */
  @NonNull
  public final FooterBinding footerBinding;

  @NonNull
  public final Space bottomSpace;

  /**
   * Same binding class as channelHeaderBinding but over the date_header view, so each holds a
   * different label_text.
   */
  @NonNull
  public final DateHeaderBinding dateHeaderBinding;

  @NonNull
  public final ShapeableImageView logoImage;

  /**
   * Its id comes from the leanback library's resources rather than the guide's own R class.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView castText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CyneRenGridView programGrid;

  @NonNull
  public final Space gridSpace;

  /**
   * Reuses DateHeaderBinding for the channel_header view; its label_text is found below that view,
   * not below date_header.
   */
  @NonNull
  public final DateHeaderBinding channelHeaderBinding;

  @NonNull
  public final CyneRenTimelineGridRecyclerView timelineRecycler;

  @NonNull
  public final Space timelineSpace;

  @NonNull
  public final View timelineDivider;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind after every lookup succeeded; each argument is
   * therefore non-null.
   */
  private CyneRenBinding(@NonNull final ConstraintLayout rootView, @NonNull final AdView adView,
      @NonNull final View adSpacer, @NonNull final ConstraintLayout headerLayout,
      @NonNull final CardView channelCard, @NonNull final FrameLayout channelFrame,
      @NonNull final View channelDivider, @NonNull final ProgressBar loadingProgress,
      @NonNull final Space topSpace, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ViewAnimator viewAnimator, @NonNull final EmptyStateBinding emptyStateBinding,
      @NonNull final FooterBinding footerBinding, @NonNull final Space bottomSpace,
      @NonNull final DateHeaderBinding dateHeaderBinding,
      @NonNull final ShapeableImageView logoImage, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final ConstraintLayout detailsLayout,
      @NonNull final TextView durationText, @NonNull final TextView ratingText,
      @NonNull final TextView genreText, @NonNull final TextView descriptionText,
      @NonNull final TextView castText, @NonNull final View overlayView,
      @NonNull final CyneRenGridView programGrid, @NonNull final Space gridSpace,
      @NonNull final DateHeaderBinding channelHeaderBinding,
      @NonNull final CyneRenTimelineGridRecyclerView timelineRecycler,
      @NonNull final Space timelineSpace, @NonNull final View timelineDivider,
      @NonNull final TextView timeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.adSpacer = adSpacer;
    this.headerLayout = headerLayout;
    this.channelCard = channelCard;
    this.channelFrame = channelFrame;
    this.channelDivider = channelDivider;
    this.loadingProgress = loadingProgress;
    this.topSpace = topSpace;
    this.contentLayout = contentLayout;
    this.viewAnimator = viewAnimator;
    this.emptyStateBinding = emptyStateBinding;
    this.footerBinding = footerBinding;
    this.bottomSpace = bottomSpace;
    this.dateHeaderBinding = dateHeaderBinding;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.genreText = genreText;
    this.descriptionText = descriptionText;
    this.castText = castText;
    this.overlayView = overlayView;
    this.programGrid = programGrid;
    this.gridSpace = gridSpace;
    this.channelHeaderBinding = channelHeaderBinding;
    this.timelineRecycler = timelineRecycler;
    this.timelineSpace = timelineSpace;
    this.timelineDivider = timelineDivider;
    this.timeText = timeText;
  }

  /**
   * Returns the top-level ConstraintLayout that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the addView call.
   */
  @NonNull
  public static CyneRenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while the
    // explicit addView below decides whether the view is attached.
    final View root = inflater.inflate(R.layout.program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before binding, so a missing child still throws after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Lookups search the views below the root, and their order only decides which id the error
   * reports. The error names the first missing view in this sequence, and later views are not
   * checked.
   */
  @NonNull
  public static CyneRenBinding bind(@NonNull final View rootView) {
    // Any required child view that is missing leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is updated before every lookup, so on each break it still holds the id that failed.
      id = R.id.ad_view;
      final AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_spacer;
      final View adSpacer = ViewBindings.findChildViewById(rootView, id);
      if (adSpacer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.channel_card;
      final CardView channelCard = ViewBindings.findChildViewById(rootView, id);
      if (channelCard == null) {
        break missingId;
      }

      id = R.id.channel_frame;
      final FrameLayout channelFrame = ViewBindings.findChildViewById(rootView, id);
      if (channelFrame == null) {
        break missingId;
      }

      id = R.id.channel_divider;
      final View channelDivider = ViewBindings.findChildViewById(rootView, id);
      if (channelDivider == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      final ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.top_space;
      final Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast happens mid-sequence. A root that is not a ConstraintLayout fails here with a
      // ClassCastException after the first eight lookups have passed.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_animator;
      final ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      id = R.id.empty_state;
      final View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs only once the child exists; EmptyStateBinding casts it to TextView,
      // so another view type fails with ClassCastException.
      final EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

      id = R.id.footer;
      final View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // FooterBinding.bind can throw on its own for a missing divider, reporting that divider's id
      // rather than this one.
      final FooterBinding footerBinding = FooterBinding.bind(footer);

      id = R.id.bottom_space;
      final Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.date_header;
      final View dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }
      // DateHeaderBinding.bind needs a label_text child under date_header and a FrameLayout as the
      // header view.
      final DateHeaderBinding dateHeaderBinding = DateHeaderBinding.bind(dateHeader);

      id = R.id.logo_image;
      final ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Library id: the layout must use the leanback title_text id for this view, or the lookup
      // returns null and bind throws.
      id = androidx.leanback.R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      final ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.duration_text;
      final TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.genre_text;
      final TextView genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.description_text;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cast_text;
      final TextView castText = ViewBindings.findChildViewById(rootView, id);
      if (castText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      final View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.program_grid;
      final CyneRenGridView programGrid = ViewBindings.findChildViewById(rootView, id);
      if (programGrid == null) {
        break missingId;
      }

      id = R.id.grid_space;
      final Space gridSpace = ViewBindings.findChildViewById(rootView, id);
      if (gridSpace == null) {
        break missingId;
      }

      id = R.id.channel_header;
      final View channelHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelHeader == null) {
        break missingId;
      }
      // Binding from the channel_header view means its label_text lookup stays inside that
      // subtree, even though date_header holds a view with the same id.
      final DateHeaderBinding channelHeaderBinding = DateHeaderBinding.bind(channelHeader);

      id = R.id.timeline_recycler;
      final CyneRenTimelineGridRecyclerView timelineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecycler == null) {
        break missingId;
      }

      id = R.id.timeline_space;
      final Space timelineSpace = ViewBindings.findChildViewById(rootView, id);
      if (timelineSpace == null) {
        break missingId;
      }

      id = R.id.timeline_divider;
      final View timelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (timelineDivider == null) {
        break missingId;
      }

      id = R.id.time_text;
      final TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Several arguments share a type, such as the TextViews and Spaces. Swapping two of them
      // would still compile but bind the wrong views, so this order must track the constructor's
      // parameters.
      return new CyneRenBinding((ConstraintLayout) rootView, adView, adSpacer, headerLayout,
          channelCard, channelFrame, channelDivider, loadingProgress, topSpace,
          contentLayout, viewAnimator, emptyStateBinding, footerBinding, bottomSpace,
          dateHeaderBinding, logoImage, titleText, subtitleText, detailsLayout,
          durationText, ratingText, genreText, descriptionText, castText, overlayView,
          programGrid, gridSpace, channelHeaderBinding, timelineRecycler, timelineSpace,
          timelineDivider, timeText);
    }
    // getResourceName expands the numeric id into package:type/entry form. A missing ad_view
    // therefore yields a message ending in ":id/ad_view".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
