/*
 * Holds the `_source` document of one search hit, filled by Gson from JSON keys through
 * @SerializedName, so a Kotlin name can differ from its key, as imagePortrait does from
 * image_potrait. GlobalSearchModel builds each ServiceRecords entry from the id, name,
 * description, logo or image, channelNumber, type, slug and thumbnails read here.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalSearchChannel(
    @SerializedName("ad_urls")
    val adUrls: List<Any>,
    @SerializedName("ads")
    val ads: List<Any>,
    @SerializedName("channel_number")
    val channelNumber: Int,
    @SerializedName("channel_urls_with_stream_server")
    val channelUrlsWithStreamServer: List<ChannelUrlsWithStreamServer>,
    @SerializedName("country")
    val country: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("dvr")
    val dvr: String,
    @SerializedName("enabled")
    val enabled: Int,
    @SerializedName("epg_id")
    val epgId: Any,
    @SerializedName("epg_type")
    val epgType: Any,
    @SerializedName("fta_flag")
    val ftaFlag: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("language_id")
    val languageId: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("image_potrait")
    val imagePortrait: String,
    @SerializedName("tags")
    val tags: List<Any>,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("whatson_channel_id")
    val whatsonChannelId: Any,
    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnails>
)
