/*
 * Removes a channel's category from the home screen through the customization view model; items
 * without a channel are ignored.
 */
package np.com.androidtv.ui.update

import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems

internal suspend fun NewDesignFragment.removeItemFromHomeScreen(homeItems: ChannelHomeItems) {
    homeItems.getChannel()?.let { channel ->
        channelCustomizationViewModel?.toggleChannelCategoryFromHome(channel, false, requireContext())
    }
}
