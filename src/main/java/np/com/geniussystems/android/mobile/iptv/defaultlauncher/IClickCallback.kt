package np.com.geniussystems.android.mobile.iptv.defaultlauncher

/**
 * Clicks on the customisation list: open an app's channels, or show/hide them on the home screen.
 */
interface IClickCallback {
    fun onCustomizationSelected(channelProgramData: CustomizationListData)
    fun turnOnOffClick(channelProgramData: CustomizationListData, status: Boolean)
}
