/*
 * Builds an Intent for ThirdPartyVideoLoadActivity from video and episode details and starts it.
 * The Activity and Fragment extensions both hand their arguments to the private
 * startThirdPartyVideo, which holds every extra key, so the receiving screen must read the same
 * "args_" names.
 */
package app.tvshow.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.Serializable
import np.com.androidtv.ui.tvShows.ThirdPartyVideoLoadActivity
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem

/**
 * Starts ThirdPartyVideoLoadActivity from an Activity or a Fragment.
 */
fun Activity.launch(
    url: String?,
    title: String?,
    slug: String?,
    id: String?,
    parentId: String?,
    language: String?,
    episodes: List<ChildrenItem>? = null,
    position: Int? = null,
    image: String? = null,
    playEpisodes: String? = null,
    type: String? = null,
    category: String? = null
) = startThirdPartyVideo(this, url, title, slug, id, parentId, language, episodes, position, image, playEpisodes, type, category)

fun Fragment.launchFromFragment(
    url: String?,
    title: String?,
    slug: String?,
    id: String?,
    parentId: String?,
    language: String?,
    episodes: List<ChildrenItem>? = null,
    position: Int? = null,
    image: String? = null,
    playEpisodes: String? = null,
    type: String? = null,
    category: String? = null
) {
    // A fragment that is not attached to a context returns here without launching anything and
    // without an error.
    val ctx = context ?: return
    startThirdPartyVideo(ctx, url, title, slug, id, parentId, language, episodes, position, image, playEpisodes, type, category)
}

private fun startThirdPartyVideo(
    context: android.content.Context,
    url: String?,
    title: String?,
    slug: String?,
    id: String?,
    parentId: String?,
    language: String?,
    episodes: List<ChildrenItem>?,
    position: Int?,
    image: String?,
    playEpisodes: String?,
    type: String?,
    category: String?
) {
    val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java).apply {
        putExtra("args_url", url)
        // Title and language fall back to an empty string when null, while the other string extras
        // are stored as null.
        putExtra("args_title", title ?: "")
        putExtra("args_id", id)
        putExtra("args_slug", slug)
        putExtra("args_parent_id", parentId)
        putExtra("args_language", language ?: "")
        // The episode list is added only when it is non-null, and its runtime list object must
        // implement Serializable or this cast throws ClassCastException.
        episodes?.let { putExtra("args_episodes", it as Serializable) }
        // Because position is an Int?, it goes through the Serializable overload as a boxed value
        // rather than as a primitive int extra.
        putExtra("args_position", position)
        putExtra("args_image", image)
        putExtra("args_play_episodes", playEpisodes)
        putExtra("args_type", type)
        putExtra("args_category", category)
    }
    context.startActivity(intent)
}
