package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

/**
 * Names the home screen regions that can hold focus, which HomeViewModel records.
 */
enum class FocusableItem {
    FEATURED_BUTTONS, CATEGORY_LIST, NAVIGATION_DRAWER
}
