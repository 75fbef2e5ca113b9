/*
 * Serializable watermark description in which every field is nullable, so callers must handle
 * missing values.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.watermark

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WatermarkModel(
    val id: Int?,
    val images: List<String>?,
    val name: String?,
    val slug: String?,
    val timeout: Int?
) : Serializable
