/*
 * Passes a list of channel-and-program items to the fragment to build its channel list.
 */
package np.com.androidtv.ui.update

import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelAndProgramItems

internal class ListenForChannelsTask(
    private val items: List<ChannelAndProgramItems>,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): Unit {
        fragment.buildChannelList(items)
        return Unit
    }
}
