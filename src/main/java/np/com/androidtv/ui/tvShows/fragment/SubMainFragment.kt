/*
 * Hosts a Leanback browse page. It adds a rows fragment and a top action row as children and shows
 * the focused card's title, subtitle and image-driven background. On creation it also fetches the
 * user's service categories, turns continue-watching records into MovieCollection rows and saves
 * them on a background executor. Card focus arrives through onCardAction, which after a short skip
 * count calls bindDetails. That starts a Glide load into BackgroundBitmapTarget, which either sets
 * the bitmap or runs Palette, whose onGenerated colours the background. The background manager is
 * set up in onCreate, released in onStop and nulled in onDestroy, so background results that
 * arrive after that are dropped.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import app.errors.SdkConfig
import app.history.ContinueWatchingRepository
import concurrency.AppExecutors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nav.NavConstants
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MainActivityViewModel
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.PaletteHelper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.movie.UserCategories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.utils.TokenUtils
import repository.TvShowRepository

class SubMainFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider, CardActionListener, Palette.PaletteAsyncListener {

    /**
     * Adapter handed to the enclosing BrowseSupportFragment; onViewCreated tells its host that
     * this fragment's view now exists.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter<Fragment>(this)

    /**
     * Set in setupBackground, released in onStop and nulled in onDestroy; every use is null-safe,
     * so late image or palette results simply do nothing.
     */
    private var backgroundManager: BackgroundManager? = null
    private var placeholderDrawable: Drawable? = null
    private var topFrame: BrowseFrameLayout? = null
    private var contentFrame: BrowseFrameLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Pixel sizes read from dimension resources in onCreateView; the animator runs from the
     * expanded value down to the collapsed one.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0
    /**
     * Created in onCreateView, so reading it earlier throws; each frame it resizes the rows
     * container through updateHeight.
     */
    lateinit var heightAnimator: ValueAnimator
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    /**
     * Passed to the action row fragment as its ARGS_SELECTION_ID argument.
     */
    private var selectionId = 0
    /**
     * Counts the focus events that onCardAction swallows before it starts updating details; it is
     * never reset, so once the threshold is reached every later event updates.
     */
    private var skipCount = 0
    /**
     * Identifier of the card last bound by bindDetails.
     */
    private var currentIdentifier: String? = "0"
    private lateinit var viewModel: MainActivityViewModel
    /**
     * Application context taken in onCreate; the background save reads it to open the database.
     */
    private lateinit var appContext: Context

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> {
        return mainFragmentAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the category fetch below, whose save step reads it from a
        // background thread.
        appContext = requireContext().applicationContext

        // 1. Setup ViewModel Factory
        val tvShowsDatabase = TvShowsDatabase.getDatabase(requireContext())

        // Get the DAO directly
        val tvShowDao = tvShowsDatabase.getTvShowDao()

        // Pass the DAO to the repository
        val repository = TvShowRepository(tvShowDao)

        val factory = ViewModelFactory(repository)

        // Scoped to this fragment and built through the repository-backed factory; it has to exist
        // before the fetch because that coroutine runs in its scope.
        viewModel = ViewModelProvider(this, factory).get(MainActivityViewModel::class.java)

        fetchUserServiceCategorires()

        // 2. Await the suspend function call on the view model's scope
        viewModel.viewModelScope.launch {
            viewModel.initializeEmptyRow()
        }

        // Runs on every creation, so the background is set up again after a restore.
        setupBackground()
    }

    /**
     * Reads the stored access token, derives the reseller id, user id and serial from it, and asks
     * the content API for the channel categories. The response is handed, together with this
     * fragment, to handleCategoriesResponse.
     */
    private fun fetchUserServiceCategorires(): Job {
        return viewModel.viewModelScope.launch {

            // requireContext throws if the coroutine runs after the fragment has been detached.
            val context = requireContext()
            val jtoken = PrefsHelper.getString(context,
                    "access_token",
                    "")
            val iptvDvService = SdkConfig.getClient().createContentApi()
            val res_id = TokenUtils.getResellerId(jtoken)
            val user_id = TokenUtils.getUserId(jtoken).toInt()
            val serial = TokenUtils.getSerial(jtoken)

            iptvDvService.loadChannelCategories(res_id, user_id, serial, { handleCategoriesResponse(this@SubMainFragment, it)})

        }
    }

    /**
     * Acts only when the result carries data whose status is 200; errors and other statuses are
     * ignored without any message. Each matching category gets its own background task, so several
     * are saved independently of each other.
     */
    private fun handleCategoriesResponse(fragment: SubMainFragment, it: ApiResult<TaggedValue<ArrayList<UserCategories>>, APIError>) {


        if (it.hasData()) {
            val data = it.data as TaggedValue<*>
            if (data.status == 200) {
                // Unchecked cast: the element type is not verified here, so a list of another type
                // fails only when its items are used.
                val categoryList =
                        data.value as ArrayList<UserCategories>
                for (categories in categoryList) {

                    // Only the CONTINUE_WATCHING flag is handled; every other flag falls through
                    // with no effect.
                    when (categories.hardCodedFlag) {
                        "CONTINUE_WATCHING" -> {
                            // Saving is handed to the background executor instead of running
                            // inside the response callback.
                            AppExecutors.background().execute(object : Runnable {
                                override fun run() {
                                    saveContinueWatchingRecords(categories, fragment)
                                    return
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the background executor. Only categories whose service equals the favourites,
     * settings or search tab id get through. Each branch stores the category id in a NavConstants
     * slot after converting it to a double and truncating it, so 12.7 becomes 12. Every record is
     * then rebuilt from its JSON options into a MovieCollection and saved through
     * ContinueWatchingRepository.
     */
    private fun saveContinueWatchingRecords(categories: UserCategories, fragment: SubMainFragment) {
        if (categories.service == NavConstants.favoritesTabId
                || categories.service == NavConstants.settingsTabId
                || categories.service == NavConstants.searchTabId) {

            if (categories.service == NavConstants.homeTabId)
                NavConstants.setMoviesTabId(categories.id.toDouble().toInt())
            else if (categories.service == NavConstants.searchTabId)
                NavConstants.setShowsTabId(categories.id.toDouble().toInt())
            else if (categories.service == NavConstants.settingsTabId)
                NavConstants.continueShowsId = categories.id.toDouble().toInt()
            else if (categories.service == NavConstants.favoritesTabId)
                NavConstants.continueMoviesId = categories.id.toDouble().toInt()
            val userSubmenuItems =
                categories.records

            // A fresh DAO and repository are created for each record.
            for (records in userSubmenuItems) {
                val episodeDatabase =
                    TvShowsDatabase.getDatabase(fragment.appContext).getEpisodeDao()
                val repository = ContinueWatchingRepository(episodeDatabase)
                // This parse sits outside the try below, so malformed options JSON throws out of
                // the loop and the remaining records are not saved.
                val options: UserOptions = Gson().fromJson(records.options, UserOptions::class.java)

                   try {
                        val episodesModel = MovieCollection()

                        episodesModel.id = "${options.episodeId}"
                        // Duration is in seconds and is stored in milliseconds, so 90 becomes
                        // 90000; a null duration leaves timestamp at its default.
                        options.duration?.let { episodesModel.timestamp = TimeUnit.SECONDS.toMillis(it.toLong()) }
                        episodesModel.name = records.name
                        episodesModel.banner = records.logo
                        // Falls back to the episode id as text when the record has no slug.
                        episodesModel.slug = records.slug?: "${options.episodeId}"
                        episodesModel.screenshot = records.logo
                        // trailerUrl holds the creation date, or today's date as dd/MM/yyyy when
                        // createdAt is null.
                        episodesModel.trailerUrl = records.createdAt ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
                        // priority holds the progress index, or 0 when it is absent.
                        episodesModel.priority = options.progressIndex?: 0
                        episodesModel.playEpisodes = Gson().toJson(options.parents)
                        episodesModel.subtitle = records.identifier
                        // sortOrder keeps the service id, which is also what selects the type
                        // below.
                        episodesModel.sortOrder = categories.service
                        // Search maps to playlist, favourites to vod, settings to series, and
                        // anything else to vod.
                        episodesModel.type = if(categories.service == NavConstants.searchTabId) "playlist" else if(categories.service == NavConstants.favoritesTabId) "vod" else if(categories.service == NavConstants.settingsTabId) "series" else "vod"

                        // An exception while building or saving this record is printed, and the
                        // loop continues with the next record.
                        repository.save(episodesModel)

                    }catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

            }
        }
    }

    /**
     * Inflates the layout, caches its views and builds the height animator. Dimensions come back
     * as float pixels and are truncated, so 120.6 becomes 120.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sub_main, container, false)
        topFrame = view.findViewById(R.id.rows_container)
        contentFrame = view.findViewById(R.id.action_row_container)

        collapsedHeight = resources.getDimension(R.dimen.collapsed_height).toInt()
        expandedHeight = resources.getDimension(R.dimen.expanded_height).toInt()

        // Runs from the expanded height to the collapsed height over 250 ms.
        heightAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight).apply {
            duration = 250
            addUpdateListener { updateHeight(this@SubMainFragment, it) }
        }

        titleView = view.findViewById(R.id.title_text)
        subtitleView = view.findViewById(R.id.subtitle_text)
        shimmerLayout = view.findViewById(R.id.shimmer_layout)

        return view
    }

    /**
     * Notifies the browse host first, then adds the two child fragments only on a fresh start.
     * After a restore the child fragment manager brings them back itself, and adding them again
     * would create duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = getMainFragmentAdapter().fragmentHost
        host?.notifyViewCreated(mainFragmentAdapter)
        if (savedInstanceState == null) {
            // 1) main browse strip
            val tvRows = TvShowsFragmentTV(this@SubMainFragment)
            childFragmentManager.beginTransaction()
                    .add(R.id.rows_container, tvRows)
                    .commit()

            // 2) top action row
            val actionFrag = UserActionRowFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                            "ARGS_SELECTION_ID",
                            selectionId
                    )
                }
            }
            childFragmentManager.beginTransaction()
                    .add(R.id.action_row_container, actionFrag)
                    .commit()
        }
    }

    /**
     * Dropping the reference turns any late BackgroundBitmapTarget or palette callback into a
     * no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundManager = null
    }

    /**
     * Stops the shimmer before dropping the reference; setShimmerVisible then does nothing until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        shimmerLayout?.stopShimmer()
        shimmerLayout = null
        super.onDestroyView()
    }

    /**
     * Release happens on every stop, while setupBackground runs only from onCreate.
     */
    override fun onStop() {
        super.onStop()
        backgroundManager?.release()
    }

    /**
     * Takes the activity's shared BackgroundManager, attaches it to the window only if it is not
     * attached yet, and applies the default colour. Nothing happens when the fragment has no
     * activity.
     */
    private fun setupBackground() {
        activity?.let { act ->
            backgroundManager = BackgroundManager.getInstance(act).also { if (!it.isAttached) it.attach(act.window) }
            placeholderDrawable = context?.let { AppCompatResources.getDrawable(it, R.drawable.default_background) }
            context?.let { ctx ->
                backgroundManager?.color = (ContextCompat.getColor(ctx, R.color.default_background_color))
            }
        }
    }

    /**
     * Loads the URL as a centre-cropped bitmap, with the default background as placeholder, and
     * delivers it to BackgroundBitmapTarget. A null URL makes Glide fail the load, and the target
     * ignores failures.
     */
    private fun loadBackgroundImage(url: String?, usePalette: Boolean) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_background))
                .into(BackgroundBitmapTarget(usePalette, this))
    }

    /**
     * Generation runs off the main thread, and the result comes back to onGenerated.
     */
    private fun extractPalette(bmp: Bitmap) {
        Palette.from(bmp).generate(this)
    }

    /**
     * Called with the palette from the loaded bitmap; only its derived status-bar colour is used,
     * and it becomes a solid background colour.
     */
    override fun onGenerated(palette: Palette?) {
        // 1) Build up our PaletteColors
        val pc = PaletteHelper.getPaletteColors(palette)

        // 2) Use its status bar color for the background
        backgroundManager?.color = pc.statusBarColor
    }


    /**
     * Always starts a background load: shouldUpdateBg chooses palette colouring (true) or the
     * bitmap itself (false). Title and subtitle are trimmed, and a null value clears the text.
     */
    private fun bindDetails(
            posterUrl: String?,
            title: String?,
            subTitle: String?,
            identifier: String?,
            shouldUpdateBg: Boolean
    ) {
        loadBackgroundImage(posterUrl, shouldUpdateBg)
        titleView?.text = title?.trim()
        subtitleView?.text = subTitle?.trim()
        currentIdentifier = identifier
    }

    /**
     * Ignores the first focus events: one when AppUtils.isEnabled() is true, otherwise two. For
     * example, with it false, events one and two only raise skipCount to 2, and the third is the
     * first to update. collection is used as the image URL.
     */
    override fun onCardAction(collection: String?, title: String?, subTitle: String?, identifier: String?) {
        // Control how often we update metadata (skip some updates)
        val requiredUpdateCount = if (AppUtils.isEnabled()) 1 else 2

        if (skipCount < requiredUpdateCount) {
            skipCount++
            return
        }

        // Update the UI metadata
        bindDetails(collection, title, subTitle, identifier, true)
    }

    /**
     * Does nothing when the view has not been created yet or has already been destroyed.
     */
    fun setShimmerVisible(show: Boolean) {
        shimmerLayout?.let { sl ->
            if (show) {
                // Visibility is set before starting the shimmer, and after stopping it when hiding.
                sl.visibility = View.VISIBLE
                sl.startShimmer()
            } else {
                sl.stopShimmer()
                sl.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * Stores the header id in the arguments bundle of a new instance.
         */
        fun newInstance( headerId: Long): Fragment {
            return SubMainFragment().apply {
                arguments = Bundle().apply { putLong("Header_tv", headerId) }
            }
        }

        /**
         * Gives BackgroundBitmapTarget access to the private background manager; it returns null
         * after onDestroy.
         */
        fun getBackgroundManager(subMainFragment: SubMainFragment): BackgroundManager? {
            return subMainFragment.backgroundManager
        }

        fun extractPaletteFor(subMainFragment: SubMainFragment, resource: Bitmap): Unit {
            subMainFragment.extractPalette(resource)
        }

        /**
         * Sets the rows container height to the animator's current Int value, and reassigns the
         * layout params so the new height is laid out. Without a view it does nothing.
         */
        private fun updateHeight(subMainFragment: SubMainFragment, animation: ValueAnimator) {
            subMainFragment.topFrame?.let { tf ->
                tf.layoutParams.apply {
                    height = animation.animatedValue as Int
                    tf.layoutParams = this
                }
            }
        }
    }
}
