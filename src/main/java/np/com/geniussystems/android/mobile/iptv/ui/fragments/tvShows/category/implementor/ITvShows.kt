/*
 * Declares two loaders: one loads tv show categories from an access token, the other loads
 * subcategories and reports through a callback.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor

import np.com.androidtv.ui.tvShows.MoreEpisodesActivity

interface ITvShows {
    fun loadCategories(accessToken: String)

    fun loadSubCategories(
        accessToken: String,
        categoryId: String?,
        subCategoryId: String?,
        callback: MoreEpisodesActivity.SubCategoryCallback
    )
}
