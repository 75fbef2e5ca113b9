/*
 * Shows the TV shows of one genre. It reads the "slug" and "name" extras, hosts ViewMoreFragment,
 * and asks the SDK module for that genre's shows. A successful response is pushed into the view
 * model's genre live data, whose observer hides the progress bar and builds the cards. A failed
 * response opens ErrorGuidedStepActivity with the error details plus the slug and name, then
 * finishes this screen.
 */
package np.com.androidtv.ui.tvShows

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.errors.SdkConfig
import io.reactivex.disposables.CompositeDisposable
import app.purchase.nav.BuyPageStrings
import np.com.androidtv.ui.tvShows.fragment.ViewMoreFragment
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.utils.AppUtils as TvAppUtils
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityViewMoreCategoryBinding
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.ITvShows
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.TvShowsImplementor
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsByGenreModel
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import repository.TvShowRepository

class ViewMoreCategoryActivity : BaseActivity() {
    lateinit var binding: ActivityViewMoreCategoryBinding
    /**
     * Cleared in onPause.
     */
    private val tracker = CompositeDisposable()
    private lateinit var viewModel: ViewMoreCategoryViewModel
    /**
     * Carried only into the error parameters, so the error screen gets the category name back.
     */
    private var categoryName: String? = ""
    private var implementor: ITvShows = TvShowsImplementor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewMoreCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val category = intent.getStringExtra("slug")
        categoryName = intent.getStringExtra("name")
        // Fragment injection
        if (savedInstanceState == null) {
            val fragment = ViewMoreFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
        // The view model is built through a factory that gives it a repository backed by the TV
        // shows database DAO.
        viewModel = ViewModelProvider(this, ViewModelFactory(TvShowRepository(TvShowsDatabase.getDatabase(this).getTvShowDao())))[ViewMoreCategoryViewModel::class.java]
        // With no "slug" extra no request is made, and the progress bar stays as laid out.
        category?.let { loadCategory(it) }
        viewModel.getGenreSource().observe(this) { showGenreModel(it) }
    }

    private fun loadCategory(category: String) {
        // A missing token becomes "", and the reseller, user and serial values are derived from
        // that string.
        val accessToken = PrefsHelper.getString(this, "access_token", "")?:""
        SdkConfig.getComponent().createDdModule()
            .loadTvShowsByGenre(AppUtils.getResellerId(accessToken), AppUtils.getUserId(accessToken).toString(), AppUtils.getSerial(accessToken).toString(), category, TvAppUtils.isEnabled()) {
                // Success needs both data and a status of 200; anything else goes to the error
                // screen with the error's message and status code.
                if (it.hasData() && it.data.status == 200) {
                    viewModel.getGenreSource().setValue(it.data.value)
                } else {
                    showError(
                        it.error.message,
                        "${it.error.statusCode}",
                        category
                    )
                }
            }
    }

    private fun showGenreModel(it: TvShowsByGenreModel?) {
        // A null model is ignored, so the progress bar stays visible.
        if (it != null) {
            binding.progressBar.visibility = View.INVISIBLE
            binding.browseFrameLayout.visibility = View.VISIBLE
            viewModel.populateCards(it)
        }
    }

    private fun showError(message: String?, code: String, category: String) {
        // The error screen receives every entry of this map as a string extra; a missing message
        // falls back to the shared error string, and a null name falls back to "".
        val error = HashMap<String, String>()
        error.put("error_source", ViewMoreCategoryActivity::class.java.simpleName)
        error.put("EXTRA_ERROR_MSG", message ?: getString(BuyPageStrings.error_message))
        error.put("error_id", code)
        error.put("slug", category)
        error.put("name",categoryName ?: "")
        startErrorActivity(this, error)
    }

    fun startErrorActivity(
        context: Context,
        errorParams: HashMap<String, String>
    ) {
        val intent = Intent(context, ErrorGuidedStepActivity::class.java)
        errorParams.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startActivity(intent)
        // Finishes the caller when it is an activity, so back from the error screen does not
        // return to an empty list.
        if (context is Activity) {
            context.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        tracker.clear()
    }

}
