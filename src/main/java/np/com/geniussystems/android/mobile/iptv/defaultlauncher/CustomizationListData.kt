/*
 * Pairs an app package with its editable channel list. It is Serializable so it can be passed in
 * fragment argument bundles.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CustomizationListData(
    val packageName: String,
    var channels: MutableList<ChannelData>
) : Serializable {
}
