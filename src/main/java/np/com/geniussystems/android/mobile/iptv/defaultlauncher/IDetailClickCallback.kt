package np.com.geniussystems.android.mobile.iptv.defaultlauncher

/**
 * The switch of one channel in the channel detail list: show or hide it on the home screen.
 */
interface IDetailClickCallback {
    fun turnOnOffClick(channelProgramData: ChannelData, status: Boolean)
}
