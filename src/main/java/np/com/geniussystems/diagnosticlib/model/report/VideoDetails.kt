/*
 * Holds a video's height and width, each of which may be null.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep

@Keep
data class VideoDetails(
    val height: Int?,
    val width: Int?
)
