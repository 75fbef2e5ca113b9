/*
 * Shows the episode grid for one show. onCreate inflates the seasons layout and connects
 * MoreEpisodeGridViewModel to a TvShowRepository backed by the TvShowsDatabase DAO. It then
 * fetches the subcategory named by the "slug" and "type" extras. executeEpisode first asks the
 * view model to update with null, then loads the subcategory through TvShowsImplementor and passes
 * any result to the same view model. The back key works with the view model's shared loading and
 * empty flags.
 */
package np.com.androidtv.ui.tvShows

import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MoreEpisodeGridViewModel
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySeasonsBinding
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.ITvShows
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.TvShowsImplementor
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import repository.TvShowRepository
import np.com.geniussystems.android.mobile.iptv.R

class MoreEpisodesActivity : BaseActivity() {
    lateinit var binding: ActivitySeasonsBinding
    private val disposables = CompositeDisposable()
    private var tvShows: ITvShows = TvShowsImplementor()
    private lateinit var viewModel: MoreEpisodeGridViewModel

    /**
     * Result channel for loadSubCategories; PlayDirectlyActivity reuses it, so changing its
     * methods affects both screens.
     */
    interface SubCategoryCallback {
        fun tvShowsSubResponse(category: TvShowSubCategory?)
        fun onError(message: String?)
    }

    private fun executeEpisode(slug: String, type: String) {
        // A missing token is sent as an empty string rather than null.
        val token = PrefsHelper.getString(this, "access_token", "") ?: ""
        // The null update is started before the network call, so it runs whether the load later
        // succeeds or fails.
        val empty = viewModel.updateEpisodeModel(null)
        tvShows.loadSubCategories(token, slug, type, object : SubCategoryCallback {
            override fun tvShowsSubResponse(category: TvShowSubCategory?) {
                // A null category is ignored, leaving only the null update in place.
                category?.let {

                    val insertData = viewModel.updateEpisodeModel(category)

                    // The coroutine suspends until the null-update job has finished and then until
                    // the category job has.
                    viewModel.viewModelScope.launch {
                        empty.join()
                        insertData.join()
                    }
                }
            }

            // Errors are shown to the user, and the screen keeps the cleared model.
            override fun onError(message: String?) {
                // runOnUiThread shows the toast on the main thread whichever thread the callback
                // runs on.
                runOnUiThread {
                    Toast.makeText(
                        this@MoreEpisodesActivity,
                        message ?: "Unable to load episodes",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    private fun setLogoImage() {
        R.drawable.logo.let { binding.posterImage.setActualImageResource(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeasonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLogoImage()
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                TvShowRepository(
                    TvShowsDatabase.getDatabase(this).getTvShowDao(),
                )
            )
        ).get(MoreEpisodeGridViewModel::class.java)

        val slug = intent.getStringExtra("slug")
        val type = intent.getStringExtra("type")
        // Both extras are required; if either is missing, no request is made and only the logo is
        // shown.
        if (slug != null && type != null) {
            executeEpisode(slug!!, type!!)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            when {
                // While loading, back is consumed (returns true) and only raises the empty flag,
                // so the activity stays open; otherwise default handling applies.
                MoreEpisodeGridViewModel.getLoadingFlag().value == true -> {
                    MoreEpisodeGridViewModel.getEmptyFlag().value = true
                    true
                }

                else -> {
                    super.onKeyDown(keyCode, event)
                }
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Once the composite is disposed on pause, any disposable added to it afterwards is
        // disposed at once.
        disposables.dispose()
    }

    override fun onStop() {
        super.onStop()
    }

}
