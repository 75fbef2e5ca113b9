/*
 * Turns a parsed search response into categories of records. Gson fills hits and maxScore, while
 * isRecordsAvailable is a plain flag that starts false and is set only by getNeededInformation.
 * That method walks the hits of the model passed to it and turns each hit from a known index into
 * a ServiceRecords entry whose pageType tells the kinds apart. It returns all of them grouped
 * under one Live TV category.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalSearchModel(
    var isRecordsAvailable: Boolean = false,
    @SerializedName("hits")
    val hits: List<Hit>,
    @SerializedName("max_score")
    val maxScore: Double
){
    /**
     * Reads hits from the global argument, not from this instance, yet sets isRecordsAvailable on
     * this instance; the flag is only ever set to true here, so a model that is reused keeps an
     * earlier true. The result is a one-element list even when global is null or nothing matches,
     * and in that case the category gets an empty record list.
     */
    fun getNeededInformation(global: GlobalSearchModel?): List<UserCategories> {
        val userCategories: MutableList<UserCategories> = ArrayList()
        val channelsHits: MutableList<ServiceRecords> = ArrayList()
        val channelsHitsMovies: MutableList<Hit> = ArrayList()
        val showSeriesHits: MutableList<Hit> = ArrayList()
        val catchUpHits: MutableList<Hit> = ArrayList()

        // The fourth and ninth constructor arguments both come from
        // PreferenceKeys.getPageSizeDefault().
        val category: UserCategories = UserCategories(
            "Live TV", "", "", PreferenceKeys.getPageSizeDefault(), "", 100, "", 0,
            PreferenceKeys.getPageSizeDefault(), 0, ArrayList()
        )
        val categoryPPV: UserCategories = UserCategories(
            "PPV Movies", "", "", PreferenceKeys.getMinVersion(), "", 100, "", 0,
            PreferenceKeys.getMinVersion(), 0, ArrayList()
        )
        val categoryShowSeries: UserCategories = UserCategories(
            "Shows & Series", "", "", PreferenceKeys.getRetryLimit(), "", 100, "", 0,
            PreferenceKeys.getRetryLimit(), 0, ArrayList()
        )
        val categorymovies: UserCategories = UserCategories(
            "Movies", "", "", PreferenceKeys.getMaxConcurrency(), "", 100, "", 0,
            PreferenceKeys.getMaxConcurrency(), 0, ArrayList()
        )
        // Hits are dispatched on their _index value, and hits from any other index are skipped
        // without touching the flag. Example: a test-channels hit followed by a cine-plus hit of
        // type "series" yields two records, with pageType 4 and then 3, in hit order.
        global?.hits?.forEach { it ->
            when (it.index) {
                "test-channels" -> {
                    // Channel hits take their picture from logo rather than image and carry no
                    // thumbnail data; pageType 4 sets them apart from the other indexes.
                    channelsHits.add(
                        ServiceRecords(
                            it.source.id,
                            it.source.name,
                            it.source.description,
                            it.source.logo,
                            duration = 1,
                            assetType = "",
                            pageType = 4,
                            channelCategories = it.source.channelNumber,
                            tvChannelId = it.source.id,
                            type = it.source.type,
                            slug = it.source.slug,
                            zenoxData = null
                        )
                    )
                    isRecordsAvailable = true
                }
                "cine-plus" -> {
                    // Wraps the hit's thumbnails in ZenoxData with a null second argument; the
                    // safe calls give null when Gson left source or thumbnails null because the
                    // key was missing.
                    val offlineThumbnails = it.source?.thumbnails?.let { thumbnails -> ZenoxData(thumbnails, null) }
                    // Only an exact, case-sensitive type of "vod" gets pageType 5; any other type,
                    // null included, falls through to pageType 3.
                    if (it.source.type == "vod") {
                        channelsHits.add(
                            ServiceRecords(
                                it.source.id,
                                it.source.name,
                                it.source.description,
                                it.source.image,
                                duration = 1,
                                assetType = "",
                                pageType = 5,
                                channelCategories = it.source.channelNumber,
                                tvChannelId = it.source.id,
                                type = it.source.type,
                                slug = it.source.slug,
                                zenoxData = offlineThumbnails
                            )
                        )
                        isRecordsAvailable = true
                    } else {
                        channelsHits.add(
                            ServiceRecords(
                                it.source.id,
                                it.source.name,
                                it.source.description,
                                it.source.image,
                                duration = 1,
                                assetType = "",
                                pageType = 3,
                                channelCategories = it.source.channelNumber,
                                tvChannelId = it.source.id,
                                type = it.source.type,
                                slug = it.source.slug,
                                zenoxData = offlineThumbnails
                            )
                        )
                        isRecordsAvailable = true
                    }
                }
                "test-movies" -> {
                    // Movie hits take image as cine-plus hits do, but they get pageType 2 and no
                    // thumbnail data.
                    channelsHits.add(
                        ServiceRecords(
                            it.source.id,
                            it.source.name,
                            it.source.description,
                            it.source.image,
                            duration = 1,
                            assetType = "",
                            pageType = 2,
                            channelCategories = it.source.channelNumber,
                            tvChannelId = it.source.id,
                            type = it.source.type,
                            slug = it.source.slug,
                            zenoxData = null
                        )
                    )
                    isRecordsAvailable = true
                }
            }
        }

        // Every record from all three indexes ends up in this single Live TV category, in the
        // order the hits arrived.
        category.setRecords(channelsHits)
        userCategories.add(category)
        return userCategories
    }
}
