/*
 * Mutable record for one entry in a splash background's links list; every field defaults to null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.splash

import androidx.annotation.Keep

@Keep
data class Links(
    var id: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    var type: String? = null,
    var link: String? = null
)
