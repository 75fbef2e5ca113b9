/*
 * Domain data class holding one String id, annotated @Keep.
 */
package np.com.geniussystems.android.stb.networkcall.domain.entity

import androidx.annotation.Keep

@Keep
data class BtbnEntity (
    val id : String
)
