/*
 * Card view that inflates image_card_view and sets up its main image, overlays, badges and an
 * optional info area from the lbImageCardViewType style attribute. All setup runs once from the
 * three-argument constructor through initAttributes; after that the public setters only change the
 * content and visibility of the views that layout provided, and do nothing when a view is missing.
 * The main image can fade in from transparent: the fade runs only while the view is attached, and
 * detaching cancels it and restores full opacity.
 */
package app.epg.cards

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.leanback.R as LeanbackR
import androidx.leanback.widget.BaseCardView

import np.com.geniussystems.android.mobile.iptv.R

class ImageCardView : BaseCardView {
    private var mainImageView: ImageView? = null
    private var labelOverImageView: TextView? = null

    private var overImageView: ImageView? = null
    private var infoAreaView: ViewGroup? = null
    private var titleView: TextView? = null
    private var infoView: View? = null
    private var badgeLeftImageView: ImageView? = null
    private var badgeLeftEndImageView: ImageView? = null
    private var badgeTextLeftView: TextView? = null
    private var badgeTextLeftEndView: TextView? = null
    private var contentAreaView: ImageView? = null

    /**
     * Tracks window attachment so that a fade is only started on an attached view.
     */
    private var attached = false
    /**
     * Animates the main image's alpha to 1 over the platform's short animation time; null when the
     * layout has no main image.
     */
    private var fadeAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null) {

    }

    /**
     * Without explicit attributes, the Leanback imageCardViewStyle theme attribute supplies the
     * defaults, with Widget_Leanback_ImageCardView as the fallback style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, LeanbackR.attr.imageCardViewStyle) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs, defStyle, LeanbackR.style.Widget_Leanback_ImageCardView)
    }

    /**
     * Must run before any setter, because it inflates the layout and caches the child views that
     * every other method reads.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        isFocusable = true
        isFocusableInTouchMode = true
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.image_card_view, this)
        val typedArray = context.obtainStyledAttributes(attrs, LeanbackR.styleable.lbImageCardView, defStyle, defStyleRes)
        // The type is read as bit flags: 0 means no info area, bit 1 adds a title and bit 8 places
        // content to the right of the info view. For example, 9 gives both a title and right-side
        // content.
        val infoVisibility = typedArray.getInt(LeanbackR.styleable.lbImageCardView_lbImageCardViewType, 0)
        val noInfoArea = infoVisibility == 0
        val hasTitle = (infoVisibility and 1) == 1
        val contentRight = (infoVisibility and 8) == 8
        mainImageView = findViewById(R.id.main_image)
        if (null != mainImageView) {
            fadeAnimator = ObjectAnimator.ofFloat(mainImageView, "alpha", 1.0f)
            if (fadeAnimator != null) {
                val duration = mainImageView!!.resources.getInteger(
                        android.R.integer.config_shortAnimTime)
                        .toLong()
                fadeAnimator!!.duration = duration
            }
        }
        // Both overlays start hidden and only appear once a setter gives them content.
        labelOverImageView = findViewById<TextView>(R.id.label_over_image)?.apply {
            visibility = View.GONE
        }
        overImageView = findViewById<ImageView>(R.id.image_over_image)?.apply {
            visibility = View.GONE
        }
        badgeLeftImageView = findViewById(R.id.badge_image_left)
        badgeLeftEndImageView = findViewById(R.id.badge_image_left_end)
        badgeTextLeftView = findViewById(R.id.badge_left)
        badgeTextLeftEndView = findViewById(R.id.badge_left_end)
        infoAreaView =  findViewById(R.id.info_area)
        // With type 0 the info area is removed and the typed array is recycled before the early
        // return, because the rest of the setup concerns only that area.
        if (noInfoArea) {
            infoAreaView?.run(this::removeView )
            typedArray.recycle()
            return
        }

        if (hasTitle) {
            // The view is inflated with attachToRoot false so that the title view itself is
            // returned; it is then added to the info area explicitly.
            titleView = inflater.inflate(LeanbackR.layout.lb_image_card_view_themed_title, infoAreaView, false) as? TextView
            titleView?.let { infoAreaView?.addView(it) }
        }

        infoView?.layoutParams?.run {
            this as? RelativeLayout.LayoutParams
        }?.run {
            if (hasTitle) titleView?.id?.also{ tv -> addRule(RelativeLayout.BELOW, tv) }
            infoView!!.layoutParams = this
        }

        contentAreaView?.run {
            layoutParams.run { this as? RelativeLayout.LayoutParams }
        }?.run {
            if (hasTitle) titleView?.id?.also { addRule(RelativeLayout.BELOW, it) }
            if (contentRight) infoView?.id?.also { addRule(RelativeLayout.RIGHT_OF, it) }
            contentAreaView!!.layoutParams = this
        }

        val infoAreaColor = typedArray.getDrawable(LeanbackR.styleable.lbImageCardView_infoAreaBackground)
        infoAreaColor?.run(this::setInfoAreaBackground)
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // If the main image is fully transparent when the view is attached, the fade to opaque is
        // started.
        if (0.0f == mainImageView?.alpha) {
            resetAndAnimate()
        }
    }

    private fun resetAndAnimate() {
        // Alpha is forced to 0 first so the fade starts from fully transparent. When the view is
        // detached, the image stays transparent until onAttachedToWindow sees alpha 0 and starts
        // the fade.
        mainImageView?.alpha = 0.0f
        if (attached) {
            if (fadeAnimator != null) {
                fadeAnimator!!.start()
            }
        }
    }

    /**
     * Returning false lets the framework apply alpha changes without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Canceling the fade and restoring alpha 1 makes a reattached card show its image at once
     * instead of fading in again.
     */
    override fun onDetachedFromWindow() {
        attached = false
        fadeAnimator?.cancel()
        mainImageView?.alpha = 1.0f
        super.onDetachedFromWindow()
    }

    fun setBadgeImageLeft(drawable: Drawable?) {
        badgeLeftImageView?.run {
            setImageDrawable(drawable)
            // Visibility follows the drawable: null hides the badge, so clearing it also removes
            // the space it took.
            visibility = (if (drawable != null) View.VISIBLE else View.GONE)
        }
    }

    fun setBadgeImageLeftEnd(drawable: Drawable?) {
        badgeLeftEndImageView?.run {
            setImageDrawable(drawable)
            visibility = (if (drawable != null) View.VISIBLE else View.GONE)
        }
    }

    fun setBadgeTextLeft(text: String?) {
        badgeTextLeftView?.run {
            setText(text)
            setVisibility(if (text.isNullOrEmpty()) View.GONE else View.VISIBLE)
        }
    }

    fun setBadgeTextLeftEnd(text: String?) {
        badgeTextLeftEndView?.run {
            setText(text)
            setVisibility(if (text.isNullOrEmpty()) View.GONE else View.VISIBLE)
        }
    }

    /**
     * A null drawable hides the overlay without clearing its previous image.
     */
    fun setImageOverImage(drawable: Drawable?) {
        if(drawable != null) {
            overImageView?.run {
                setImageDrawable(drawable)
                visibility = View.VISIBLE
            }
        } else {
            overImageView?.visibility = View.GONE
        }
    }

    fun getMainImageView(): ImageView? {
        return mainImageView
    }

    fun setInfoAreaBackground(drawable: Drawable) {
        infoAreaView?.run { background = drawable }
    }

    fun setLabelOverImage(text: CharSequence?) {
        if (labelOverImageView != null) {
            if (!text.isNullOrEmpty()) {
                labelOverImageView?.run {
                    visibility = View.VISIBLE
                    setText(text)
                }
            }
        }
    }

    fun setTitleText(text: CharSequence?) {
        // This does nothing when the style type did not ask for a title, because titleView is then
        // null.
        titleView?.text = text
    }

    fun getTitleText(): CharSequence? {
        return titleView?.text
    }

}
