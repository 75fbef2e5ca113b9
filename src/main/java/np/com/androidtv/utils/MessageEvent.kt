/*
 * An event holder with an optional Events value; @Keep keeps the class through code shrinking.
 */
package np.com.androidtv.utils

import androidx.annotation.Keep

@Keep
class MessageEvent(val events: Events? = null)
