/*
 * Holds shared card styling helpers: a focus foreground for leanback cards, and Fresco corner
 * rounding for poster and footer images, each reading its radius from a dimension resource.
 */
package np.com.androidtv.cardPresenter

import android.os.Build
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import np.com.geniussystems.android.mobile.iptv.R

internal fun applyFocusForeground(view: BaseCardView) {
    view.setForeground(ContextCompat.getDrawable(view.context, R.drawable.card_foreground))
    // The default focus highlight exists only from Android O, so it is turned off there and the
    // card_foreground drawable stays the single focus cue.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.defaultFocusHighlightEnabled = false
    }
}

internal fun SimpleDraweeView.applyHierarchyRounding() {
    val roundingParams = RoundingParams.fromCornersRadius(resources.getDimension(R.dimen.poster_corner_radius))
    roundingParams.setPaintFilterBitmap(true)
    hierarchy.setRoundingParams(roundingParams)
    hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
}

internal fun SimpleDraweeView.applyCornerRounding() {
    val cornPadding = resources.getDimension(R.dimen.footer_corner_radius)
    val roundingParams = RoundingParams.fromCornersRadius(cornPadding)
    roundingParams.setPaintFilterBitmap(true)
    hierarchy.setRoundingParams(roundingParams)
}
