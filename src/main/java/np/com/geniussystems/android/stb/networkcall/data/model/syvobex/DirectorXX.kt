/*
 * Holds an id and name; Episode lists these under directors.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class DirectorXX(
    val id: Int,
    val name: String
)
