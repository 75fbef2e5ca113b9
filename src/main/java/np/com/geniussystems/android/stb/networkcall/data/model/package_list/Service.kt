/*
 * Holds a service's id, name and slug as an immutable value with data-class equality.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep

@Keep
data class Service(
    val id: Int,
    val name: String,
    val slug: String
)
