package base

import androidx.leanback.app.BrowseSupportFragment

/**
 * The leanback browse screen the movie home page builds on: headers on the left, a page per row.
 */
open class BaseBrowseFragment : BrowseSupportFragment()
