package np.com.geniussystems.android.mobile.iptv.utils

import android.content.Context
import android.util.DisplayMetrics

import kotlin.math.roundToInt

import np.com.geniussystems.android.mobile.iptv.R

/**
 * App related utility functions
 */
object Utils {
    /**
     * Calculates the number of columns that fit the screen width.
     * Returns [minSizeDp] unchanged when there is no context.
     * @param maxColumns: maximum column. Set to `null` if there has no limit.
     */
    fun calculateColumns(context: Context?, minSizeDp: Int, maxColumns: Int? = null) : Int {
        context?.let {
            val displayMetrics = it.resources.displayMetrics
            // The minimum cell width comes from R.dimen.min_card_width, converted from px to dp, not from
            // minSizeDp.
            val minSize = (
                it.resources.getDimension(
                    R.dimen.min_card_width
                ) / it.resources.displayMetrics.density
            ).roundToInt()
            // The width is truncated to whole dp; for example, 1080 px at density 3.0 gives 360
            // dp, and a 120 dp minimum gives 3 columns.
            val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val dynamicColumns =  dpWidth / minSize

            // The result is capped at maxColumns when one is given.
            maxColumns?.let {
                if(dynamicColumns >= it) {
                    return maxColumns
                }
            }
            return dynamicColumns

        }
        return minSizeDp
    }
}
