/*
 * Fetches and shows the details of one title, chosen by a "card" extra or by a "watch_history"
 * extra, both JSON read with Gson. loadDetails picks the endpoint with AppUtils.isEnabled():
 * loadZenocxDetail with slug and type when true, loadTvShowDetail with a slug alone when false. On
 * success the fetched ChildrenItem is stored and a fresh MoviesDetailFragment replaces
 * fragment_container. On failure showError opens ErrorGuidedStepActivity and this activity
 * finishes. A RESULT_OK result repeats the whole load.
 */
package np.com.androidtv.ui.tvShows

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.google.gson.Gson
import app.errors.SdkConfig
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.fragment.MoviesDetailFragment
import np.com.androidtv.utils.AppUtils
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.utils.TokenUtils

class MoviesDetailActivity : BaseActivity() {
    private var card: ChildrenItem? = null
    /**
     * Set only by a successful load; stays null until then.
     */
    private var fetchedItem: ChildrenItem? = null
    private var watchHistory: MovieCollection? = null

    /**
     * The message extra and flags are added only for a non-empty message: the first assignment
     * replaces existing flags and the second ORs in NEW_TASK, giving CLEAR_TOP plus NEW_TASK. With
     * an empty message the error screen starts without them. Either way this activity finishes.
     */
    private fun showError(message: String) {
        val intent = Intent(baseContext, ErrorGuidedStepActivity::class.java)
        if (message.isNotEmpty()) {
            intent.putExtra("EXTRA_ERROR_MSG", message)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }
    /**
     * Returns the fetched item, not the card from the intent, so it is null before a load
     * completes.
     */
    fun getCard():ChildrenItem? {
        return fetchedItem
    }
    fun getWatchHistory():MovieCollection? {
        return watchHistory
    }

    public fun loadDetails(){
        val access_token = PrefsHelper.getString(this, "access_token", "")
        // The dialog is dismissed in every callback branch, success or failure.
        val progressDialog = AppUtils.createLoadingDialog(this)
        progressDialog?.show()
        if (AppUtils.isEnabled()) {
            // A non-null card takes priority; otherwise watchHistory's subtitle serves as the
            // slug, and its subtitle and type must both be non-null.
            if (card != null) {
                SdkConfig.getInstance().createApiModule().loadZenocxDetail(
                    TokenUtils.getResellerId(access_token),
                    TokenUtils.getUserId(access_token),
                    TokenUtils.getSerial(access_token),
                    card!!.slug!!,
                    card!!.type!!
                ) { result ->
                    if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
                        // Reached only when data is present and the TaggedValue status is 200; the
                        // two other calls below check hasData alone.
                        progressDialog?.dismiss()
                        fetchedItem = (result.data as TaggedValue<*>).value as ChildrenItem

                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, MoviesDetailFragment())
                            .commit()
                    } else {
                        progressDialog?.dismiss()
                        // The 401 and non-401 branches differ only in the fallback text used when
                        // the APIError has no message. An error that is not an APIError yields a
                        // null status and falls to the generic text.
                        if ((result.error as? APIError)?.statusCode == 401) {
                            showError((result.error as? APIError)?.message ?: "Unauthroized")
                        } else {
                            showError((result.error as? APIError)?.message ?: "Something went wrong!")
                        }
                    }
                }
            } else {
                SdkConfig.getInstance().createApiModule().loadZenocxDetail(
                    TokenUtils.getResellerId(access_token),
                    TokenUtils.getUserId(access_token),
                    TokenUtils.getSerial(access_token),
                    watchHistory!!.subtitle!!,
                    watchHistory!!.type!!
                ) { result ->
                    if (result.hasData()) {
                        progressDialog?.dismiss()
                        fetchedItem = (result.data as TaggedValue<*>).value as ChildrenItem
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, MoviesDetailFragment())
                            .commit()
                    } else {
                        progressDialog?.dismiss()
                        showError((result.error as APIError).message ?: "Unauthroized")
                    }
                }
            }
        } else {
            // Only a slug is sent here: the card's slug when a card exists, else watchHistory's
            // subtitle.
            SdkConfig.getInstance().createApiModule().loadTvShowDetail(
                TokenUtils.getResellerId(access_token),
                TokenUtils.getUserId(access_token),
                TokenUtils.getSerial(access_token),
                (if (card != null)
                    card?.slug!!
                else
                    watchHistory!!.subtitle!!)!!,
            ) { result ->
                if (result.hasData()) {
                    progressDialog?.dismiss()
                    fetchedItem = (result.data as TaggedValue<*>).value as ChildrenItem

                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, MoviesDetailFragment())
                        .commit()
                } else {
                    progressDialog?.dismiss()
                    if ((result.error as APIError).statusCode == 401) {
                        showError((result.error as APIError).message ?: "Unauthroized")
                    } else {
                        showError((result.error as APIError).message ?: "Something went wrong!")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any OK result reloads, showing a new dialog and replacing the fragment again; the
        // request code is not checked.
        if (resultCode == RESULT_OK){
            loadDetails()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_detail)

        val gson = Gson()

        // Gson returns null for a missing extra, and loadDetails needs at least one of card and
        // watchHistory to find a slug.
        card = gson.fromJson(intent?.getStringExtra("card"), ChildrenItem::class.java)
        watchHistory = gson.fromJson(intent?.getStringExtra("watch_history"), MovieCollection::class.java)
        loadDetails()

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super drops the saved state, fragment state included, so a
        // recreated activity rebuilds from the intent and loads again.
        outState.clear()
    }

}
