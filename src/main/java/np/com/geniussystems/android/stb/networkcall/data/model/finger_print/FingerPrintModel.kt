/*
 * Status, duration and interval may be null, while format is typed Any.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.finger_print

import androidx.annotation.Keep

@Keep
data class FingerPrintModel(
    val status: Int?,
    val duration: Int?,
    val interval: Int?,
    val format: Any
)
