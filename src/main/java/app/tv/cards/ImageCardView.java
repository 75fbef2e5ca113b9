package app.tv.cards;

import viewres.Attrs;
import viewres.Styleables;
import viewres.Styles;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import app.purchase.nav.ActionTypes;
import app.purchase.nav.ViewIds;

/**
 * A card view that shows a main image together with title, content and badge texts.
 */
public class ImageCardView extends BaseCardView {
    public ImageCardView(Context context) {
        this(context, null);
    }

    /**
     * Falls back to the theme's imageCardViewStyle attribute, then to the default style.
     */
    public ImageCardView(Context context, AttributeSet attrs) {
        this(context, attrs, Attrs.imageCardViewStyle);
    }

    public ImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr, Styles.imageCardViewDefault);
    }

    /**
     * One animator is reused for every fade. Because it has a single target value, it animates
     * from the current alpha up to 1.
     */
    ObjectAnimator alphaAnimator;

    private View container;
    private ImageView mainImageView;
    private ViewGroup infoArea;
    private TextView titleView;
    private TextView contentView;
    private TextView badgeLeftView;
    private TextView badgeLeftEndView;
    /**
     * True only between attach and detach. A fade starts only while this is true.
     */
    private boolean attached;

    private void initView(AttributeSet attrs, int defStyleAttr, int defStyle) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The layout must be inflated before the view lookups below. main_image must exist,
        // because the animator setup uses it directly.
        LayoutInflater.from(getContext()).inflate(ActionTypes.image_card_view, this);

        TypedArray array = getContext().obtainStyledAttributes(
                attrs, Styleables.imageCardView, defStyleAttr, defStyle);
        mainImageView = (ImageView) findViewById(ViewIds.main_image);
        container = findViewById(ViewIds.container);

        alphaAnimator = ObjectAnimator.ofFloat(mainImageView,"alpha", 1f);
        alphaAnimator
                .setDuration(mainImageView.getResources().getInteger(android.R.integer.config_shortAnimTime));

        // These lookups may return null; every accessor and setter checks for that.
        infoArea = (ViewGroup) findViewById(ViewIds.info_field);
        titleView = (TextView) findViewById(ViewIds.title_text);
        contentView = (TextView) findViewById(ViewIds.content_text);
        badgeLeftView = (TextView) findViewById(ViewIds.badge_left);
        badgeLeftEndView = (TextView) findViewById(ViewIds.badge_left_end);

        array.recycle();
    }

    private void startFadeIn() {
        // If the view is detached, alpha stays at 0. onAttachedToWindow treats that as a pending
        // fade and starts it.
        mainImageView.setAlpha(0f);
        if (attached) {
            alphaAnimator.start();
        }
    }

    /**
     * Returns the container {@link View}.
     */
    public final View getContainer() {
        return container;
    }

    /**
     * Returns the text of the content field of the CardView.
     */
    public CharSequence getContentText() {
        return contentView == null ? null : contentView.getText();
    }

    /**
     * Returns the background drawable of the area containing the info fields.
     */
    public Drawable getInfoAreaBackground() {
        return infoArea != null ? infoArea.getBackground() : null;
    }

    /**
     * Returns the drawable matching the main image of the CardView.
     */
    public Drawable getMainImage() {
        return mainImageView == null ? null : mainImageView.getDrawable();
    }

    /**
     * Returns the display {@link ImageView}.
     */
    public final ImageView getMainImageView() {
        return mainImageView;
    }

    /**
     * Returns the text of the title field of the CardView.
     */
    public CharSequence getTitleText() {
        return titleView == null ? null : titleView.getText();
    }

    @Override
    public boolean hasOverlappingRendering() {
        // False lets the framework apply alpha without an offscreen buffer.
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // An alpha of exactly 0 means a fade was requested while detached.
        if (mainImageView.getAlpha() == 0f) {
            startFadeIn();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the animator and restoring alpha to 1 means reattaching does not replay a
        // fade. It also leaves the image fully visible.
        attached = false;
        alphaAnimator.cancel();
        mainImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    /**
     * A null drawable hides the image with INVISIBLE, so it keeps its layout space, and resets
     * alpha. With fadeIn false, alpha jumps to 1.
     */
    public void setMainImage(Drawable drawable, boolean fadeIn) {
        if (mainImageView == null) {
            return;
        }
        mainImageView.setImageDrawable(drawable);
        if (drawable == null) {
            alphaAnimator.cancel();
            mainImageView.setAlpha(1f);
            mainImageView.setVisibility(View.INVISIBLE);
        } else {
            mainImageView.setVisibility(View.VISIBLE);
            if (fadeIn) {
                startFadeIn();
            } else {
                alphaAnimator.cancel();
                mainImageView.setAlpha(1f);
            }
        }
    }

    public void setBadgeTextLeft(String text) {
        // Does nothing when the layout has no such view.
        if (badgeLeftView == null) return;

        badgeLeftView.setText(text);
        // Null or empty text hides the badge with GONE, so it takes no space.
        if (text != null && !text.isEmpty()) {
            badgeLeftView.setVisibility(VISIBLE);
        } else {
            badgeLeftView.setVisibility(GONE);
        }
    }

    public void setBadgeTextLeftEnd(String text) {
        if (badgeLeftEndView == null) return;

        badgeLeftEndView.setText(text);
        // Null or empty text hides this badge with GONE.
        if (text != null && !text.isEmpty()) {
            badgeLeftEndView.setVisibility(VISIBLE);
        } else {
            badgeLeftEndView.setVisibility(GONE);
        }
    }

    /**
     * Sets the text of the Content field in the CardView.
     */
    public void setContentText(CharSequence text) {
        if (contentView == null) {
            return;
        }
        contentView.setText(text);
    }

    /**
     * Sets the background of the info area to the given {@link Drawable}.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoArea != null) {
            infoArea.setBackground(drawable);
        }
    }

    /**
     * Sets the background of the info area to the given color.
     */
    public void setInfoAreaBackgroundColor(int color) {
        if (infoArea != null) {
            infoArea.setBackgroundColor(color);
        }
    }

    /**
     * Sets the main image of the CardView, fading it in.
     */
    public void setMainImage(Drawable drawable) {
        // This overload always fades.
        setMainImage(drawable, true);
    }

    /**
     * Sets the scale type of the main image in the Card.
     */
    public void setMainImageScaleType(ImageView.ScaleType scaleType) {
        if (mainImageView != null) {
            mainImageView.setScaleType(scaleType);
        }
    }

    /**
     * Sets the text of the Title field in the CardView.
     */
    public void setTitleText(CharSequence text) {
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }
}
