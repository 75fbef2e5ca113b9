/*
 * Bundles the four optional log parts that the repository merges into one request body.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TrpLogParams(
    val trpGlobal: TrpGlobal? = null,
    val trpPlatform: TrpPlatform? = null,
    val trpInterim : TrpInterim? = null,
    val trpContentDetail : TrpContentDetail? = null
): Serializable
