/*
 * Pairs one optional ChannelData with its list of ProgramData, which defaults to empty.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChannelAndProgramItems(
    var list: ChannelData? = null,
    var listItems: List<ProgramData> = listOf()
) : Serializable
