/*
 * Hands one channel-and-program item to the fragment's channel section; addData must be non-null,
 * or the !! throws.
 */
package np.com.androidtv.ui.update

import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelAndProgramItems

internal class AddChannelTask(
    private val addData: ChannelAndProgramItems?,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): Unit {
        fragment.addChannelSection(addData!!)
        return Unit
    }
}
