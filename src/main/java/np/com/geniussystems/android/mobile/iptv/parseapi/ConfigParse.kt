/*
 * Holds app-wide mutable ids, page sizes and flag strings; ParseImplementor matches categories
 * against serviceType and the two flags, then overwrites favouritesId, recentId and icon at
 * runtime.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi

object ConfigParse {
    var serviceType: Int = 4
    var playlistServiceId: Int = 3
    var vodServiceId: Int = 5
    var seriesServiceId: Int = 6
    var favouritesId: Int = 3
    var recentId: Int = 0
    var movieServiceId: Int = 2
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
