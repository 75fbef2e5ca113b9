/*
 * Plays a show straight from its slug and type extras without showing a list. loadSubCategory
 * fetches the subcategory and stores it so its type can be passed to the player. It then hands
 * playItems the children, or the episodes when there are no children, with the subcategory id and
 * the first language. playItems picks the first playable item, launches the external player, and
 * descends into nested children when needed before finishing. onStop also finishes, so the
 * activity does not stay behind the player.
 */
package np.com.androidtv.ui.tvShows

import android.os.Bundle
import android.widget.Toast
import app.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.ITvShows
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.TvShowsImplementor
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import app.tvshow.launch.launch as startThirdPartyVideo

class PlayDirectlyActivity :  BaseActivity() {
    private val disposables = CompositeDisposable()
    private var tvShows: ITvShows = TvShowsImplementor()
    private var slug: String? =""
    private var type: String?=""
    /**
     * Set from the response before playback; its type is passed to the player and stays null if no
     * response arrives.
     */
    private var category: TvShowSubCategory? = null

    fun setCategory(category: TvShowSubCategory?) {
        this.category=category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_directly)
        slug = intent.getStringExtra("slug")
        type = intent.getStringExtra("type")
        loadSubCategory()
    }

    private fun loadSubCategory(){
          val   token = PrefsHelper.getString(this, "access_token", "")
            tvShows.loadSubCategories(token, slug, type, object :  MoreEpisodesActivity.SubCategoryCallback  {
                override fun tvShowsSubResponse(result: TvShowSubCategory?) {
                    result?.let {
                        setCategory(it)
                        // Children are used before episodes; if both lists are empty, nothing is
                        // played and the activity stays open. Language falls back to "NA" when the
                        // language list is empty.
                        if (!result.children.isEmpty()) {
                            playItems(
                                result.getIdAsString(),
                                result.children,
                                result.language.getOrNull(0)?.language ?: "NA"
                            )
                        } else if (!result.episodes.isEmpty()) {
                            playItems(
                                result.getIdAsString(),
                                result.episodes,
                                result.language.getOrNull(0)?.language ?: "NA"
                            )
                        }
                    }
                }

                // Errors are reported with a toast and the activity closes.
                override fun onError(message: String?) {
                    Toast.makeText(
                        this@PlayDirectlyActivity, message ?: "No episodes data found", Toast.LENGTH_SHORT
                    ).show()
                    onBackPressed()
                }

            })
    }
    /**
     * Only the first element at each level is considered.
     */
    private fun playItems(captionInfo: String?, children: List<ChildrenItem>, subTitle: String) {
        if (!children.isEmpty()) {
            // Any type containing "vod" plays the first child directly; the launch is skipped if
            // its url is null, but the activity still finishes.
            if (type!!.contains("vod")) {
                if (children.getOrNull(0)?.url != null) {
                    startThirdPartyVideo(
                        children[0]?.url,
                        children[0]?.name,
                        children[0]?.slug,
                        children[0]?.getIdAsString(),
                        captionInfo,
                        subTitle,
                        null,
                        null,
                        children[0]?.image,
                        null,
                        category?.type,
                        null
                    )
                }

            } else {

                    // Other types play the first child's first episode when that episode has a
                    // url; a first child with no episodes is searched one level deeper.
                    if (children[0]?.episodes?.isNotEmpty() == true) {
                        if(children.getOrNull(0)?.episodes?.getOrNull(0)?.url != null) {
                            startThirdPartyVideo(
                                children.getOrNull(0)?.episodes?.getOrNull(0)?.url,
                                children.getOrNull(0)?.episodes?.getOrNull(0)?.name,
                                children.getOrNull(0)?.episodes?.getOrNull(0)?.slug,
                                children.getOrNull(0)?.episodes?.getOrNull(0)?.getIdAsString(),
                                captionInfo,
                                subTitle,
                                null,
                                null,
                                children.getOrNull(0)?.episodes?.getOrNull(0)?.image,
                                null, category?.type, null
                            )
                        }

                    } else {

                            // Example: children [S1], S1 with no episodes and children [S1a], S1a
                            // with episodes [E1]; this nested call plays E1 with subtitle "NA".
                            // The nested call finishes on its own and so does this level, and an
                            // empty nested list shows the toast and goes back.
                            playItems(
                                captionInfo,
                                children[0]?.children!!,
                                "NA"
                            )

                    }

            }
            // Reached for every non-empty list, whether or not a player was started.
            finish()
        } else {
            Toast.makeText(
                this, "No episodes data found", Toast.LENGTH_SHORT
            ).show()
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Finishing in onStop removes this screen once the player or any other activity covers it.
        finish()
    }
}
