/*
 * Plain data class carrying only an integer id, with generated equality, hashing and copy.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.ads

data class AdsModel (
    val id: Int
)
