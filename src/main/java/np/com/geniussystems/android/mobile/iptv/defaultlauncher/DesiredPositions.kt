package np.com.geniussystems.android.mobile.iptv.defaultlauncher

/**
 * The saved order of the home rows and dashboard apps (stored as JSON in the launcher prefs).
 */
data class DesiredPositions(val listOfData: List<DesiredChannelPositionData>)

/**
 * One saved position: the row's uid (a channel uid, or an app's package name) and its 1-based place.
 */
data class DesiredChannelPositionData(
    val uid: String,
    val smart_tv_launcher_home_screen_list_position: Int
) {
    val id: String get() = uid
    val position: Int get() = smart_tv_launcher_home_screen_list_position
}
