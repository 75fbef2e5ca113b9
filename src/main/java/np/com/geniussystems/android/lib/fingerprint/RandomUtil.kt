/*
 * Draws a random Int from min through max inclusive, e.g. 2 to 4.
 */
package np.com.geniussystems.android.lib.fingerprint

object RandomUtil {
    fun randomInRange(min : Int, max : Int) = min + (Math.random() * ((max - min) + 1)).toInt()
}
