package np.com.geniussystems.android.mobile.iptv.parseapi

/**
 * Process-wide mutable settings. loadCategories overwrites favouritesId, recentId and icon when
 * matching categories arrive.
 */
object ConfigParse {
    var serviceType: Int = 4
    var recentLimit: Int = 3
    var favouritesLimit: Int = 5
    var maxItems: Int = 6
    var favouritesId: Int = 3
    var recentId: Int = 0
    var sortMode: Int = 2
    var maxPageSize: Int = 20
    var pageSize: Int = 20
    var tenantName: String = "zenocx"
    var favouritesFlag: String = "FAVOURITES"
    var recentFlag: String = "RECENT"
    var resellerName: String = ""
    var icon:String = ""
    var wishlistId: Int = 17
    var wishlistFlag: String = "WISHLIST"

}
