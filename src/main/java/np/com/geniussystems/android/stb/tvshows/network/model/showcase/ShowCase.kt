/*
 * Gson model for one showcase entry: its titles, body and side content, image, status, type, sort
 * order and audit fields, plus an optional single link and an optional list of links.
 */
package np.com.geniussystems.android.stb.tvshows.network.model.showcase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only link and links are nullable, but Gson fills fields by reflection, so a missing key can
 * still leave a non-null String null at runtime.
 */
data class ShowCase (
    @SerializedName("content")
    val content: String,
    @SerializedName("content_aside")
    val contentAside: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("link")
    val link: Link?,
    @SerializedName("links")
    val links: List<Link>?,
    @SerializedName("order")
    val order: Int,
    @SerializedName("secondary_title")
    val secondaryTitle: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable
