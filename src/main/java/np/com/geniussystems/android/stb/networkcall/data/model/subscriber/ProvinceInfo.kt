/*
 * Province id and name, carried inside Details as provinceInfo.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep

@Keep
data class ProvinceInfo(
    val id: Int,

    val name: String
)
