/*
 * Reports a chosen caption setting to the caller, passes its index to setCaptionFocusIndex, then
 * sends the item text to the analytics client.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import app.analytics.Analytics
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingItem

internal class CaptionItemClickAction(
    private val onItemClicked: (String, Any) -> Unit,
    private val item: MediaSettingItem,
    private val index: Int,
    private val lastFocusedIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        onItemClicked(item.text, item.value)
        setCaptionFocusIndex(lastFocusedIndex, index)
        // When trpClient is null the safe call skips the report, but the callback and index steps
        // above have already run.
        Analytics.instance.trpClient?.setInterimSubtitle(item.text)
    }
}
