/*
 * Shows a leanback details screen for one movie and turns its buttons into playback, purchase,
 * voucher and watchlist requests. onCreate reads the movie from the host intent, attaches the
 * background manager and calls bindMovieDetails. That method fills the description, sets the
 * poster and palette colors, creates every Action and lets populateActions choose the purchase
 * buttons. onViewCreated then observes the view model to rerun populateActions, and it fetches the
 * watchlist state, which swaps the add and remove buttons. Each purchase screen is started with
 * request code 987, and a successful result replaces the host with DetailBlankActivity.
 */
package np.com.androidtv.ui.movie.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.Gson
import app.errors.SdkConfig
import app.purchase.nav.BuyPageDrawables
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieDetails
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.androidtv.ui.movie.viewmodel.MovieDetailViewModel
import np.com.androidtv.utils.CardRowViewHolder
import np.com.androidtv.utils.PaletteHelper
import np.com.androidtv.utils.AppUtils as StringUtils
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubscriptionConfig
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.PaymentType
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import np.com.geniussystems.tv.service.purchaselib.ui.voucher.VoucherActivity
import recording.RecordingController
import recording.RequestCallback
import presenters.DetailsDescriptionPresenter
import servicerecord.UserServiceRecordRequest

class MovieDetailFragment : DetailsSupportFragment(), OnItemViewClickedListener, OnItemViewSelectedListener, Palette.PaletteAsyncListener {

    companion object

    /**
     * Read from the "wallet_balance" intent extra in onCreate, and 0.0 when the extra is absent.
     */
    private var walletBalance: Double = 0.0


    /**
     * The movie on screen. onCreate sets it from the "movie" intent extra and setMovie can also
     * set it. populateActions, the page builders and the click handlers all read it.
     */
    private var movieDetail: MovieDetailModel? = null

    /**
     * Created in bindMovieDetails with the ids that onItemClicked switches on. populateActions and
     * swapWatchlistAction find buttons by these same instances, so the instances in the adapter
     * must be the ones held here.
     */
    private var buyAction: Action? = null
    private var rentAction: Action? = null
    private var playAction: Action? = null
    private var packageAction: Action? = null
    private var trailerAction: Action? = null
    private var watchlistAddAction: Action? = null
    private var watchlistRemoveAction: Action? = null
    private var resumeAction: Action? = null

    private var payLaterAction: Action? = null
    private var voucherAction : Action? = null

    /**
     * Created in bindMovieDetails. Position 0 holds the details row, and addRow inserts at
     * position 1.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * The object the details row displays. It is filled from a raw JSON template and from
     * movieDetail, and populateActions rewrites its expiryTime.
     */
    private var movieInfo: MovieDetails? = null
    /**
     * Holds the buttons of the details row. bindMovieDetails assigns this same instance as the
     * row's actionsAdapter.
     */
    private var actionsAdapter: ArrayObjectAdapter? = null
    private var detailsRow: DetailsOverviewRow? = null
    private var detailsPresenter: FullWidthDetailsOverviewRowPresenter? = null
    private val disposables = CompositeDisposable()
    private var backgroundManager: BackgroundManager? = null
    private var category: String? = null
    private var purchaseRepository: MovieRepository? = null
    /**
     * Taken from the "auto_play" fragment argument. populateActions uses it once, for a free
     * movie.
     */
    private var autoPlay = false
    private var analytics:AnalyticsTracker? = null

    /**
     * Rebuilds the purchase-dependent buttons at the front of actions. It first removes play,
     * rent, buy, package and voucher, so a repeated call does not duplicate them, and it leaves
     * the watchlist, trailer and resume buttons in place. Which buttons appear is decided from the
     * movieDetail field, while remaining and expiry times come from model. It changes
     * movieInfo.expiryTime but does not rebind the row.
     */
    private fun populateActions(actions: ArrayObjectAdapter, model: MovieDetailModel?) {
        actions.remove(rentAction)
        actions.remove(playAction)
        actions.remove(buyAction)
        actions.remove(packageAction)
        actions.remove(voucherAction)

        // The next insert position. Each inserted button advances it, so later buttons follow in
        // order. Example: isSingleBuy with showBoth puts buy at 0 and rent at 1, index becomes 2,
        // and isPackageBuy then puts package at 2.
        var index = 0
        if (movieDetail?.canPlay()==true){
            playAction?.let { actions.add(index, it) }
           model?.let {
                // A movie with time left shows "Remaining Time : " and a formatted duration. Once
                // remainingTime is 0 and an expiry date exists, it shows "Expired On : " and the
                // formatted date instead.
                if (it.remainingTime > 0){
                    movieInfo?.expiryTime =  "Remaining Time : "+ StringUtils.formatDuration(it.remainingTime.toLong())
                }
               if (it.expiryDate.isNotEmpty() && it.remainingTime == 0){
                   movieInfo?.expiryTime = "Expired On : " + StringUtils.formatDate(it.expiryDate)
               }
            }
        }else{
            if (movieDetail?.isFree() == true){
                playAction?.let { actions.add(index, it) }
                if (movieDetail?.isFree() != true){
                    model?.let {
                        if (it.remainingTime > 0){
                            movieInfo?.expiryTime =  "Remaining Time : "+ StringUtils.formatDuration(movieDetail?.remainingTime?.toLong()?:0)
                        }
                        if (it.expiryDate.isNotEmpty() && it.remainingTime == 0){
                            movieInfo?.expiryTime = "Expired On : " + StringUtils.formatDate(it.expiryDate)
                        }
                    }
                }
                // The flag is cleared before playback starts, so a later call, such as the one
                // from the view model observer, does not start the movie a second time.
                if (autoPlay) {
                    autoPlay = false
                    playMovie(movieDetail?.movieUrls?.getOrNull(0)?.fullPath ?: "", false)
                }

            }else{
                // A movie that is paid for but cannot be played only gets the expired label, never
                // a remaining time.
                model?.let {
                    if (it.expiryDate.isNotEmpty() && it.remainingTime == 0){
                        movieInfo?.expiryTime = "Expired On : " + StringUtils.formatDate(it.expiryDate)
                    }
                }
                if (movieDetail?.isPayLaterEnabled()==true){
                    payLaterAction?.let { actions.add(index, it) }
                   index++
                }
                // Only the first of showBuy, showRent and showBoth that is true adds buttons,
                // because the checks are nested else branches.
                if (movieDetail?.bothSingleOrPackage() == true){
                    buyAction?.let { actions.add(index, it) }
                    packageAction?.let { actions.add(index + 1, it) }
                    index += 2
                }
                if (movieDetail?.isSingleBuy() == true){
                    if (movieDetail?.showBuy()==true){
                        buyAction?.let { actions.add(index, it) }
                        index++
                    }else {
                        if (movieDetail?.showRent()==true){
                            rentAction?.let { actions.add(index, it) }
                            index++
                        }else{
                            if (movieDetail?.showBoth()==true){
                                buyAction?.let { actions.add(index, it) }
                                rentAction?.let { actions.add(index + 1, it) }
                                index += 2
                            }
                        }
                    }
                }
                if (movieDetail?.isPackageBuy()==true){
                    if (packageAction != null) actions.add(index, packageAction)
                }
            }
        }



    }

    private fun extractPalette(bitmap: Bitmap) {
        Palette.from(bitmap).generate(this)
    }

    /**
     * Tells rowsAdapter that the details row changed so its presenter binds it again, for example
     * after palette colors are applied to detailsPresenter.
     */
    private fun refreshDetailsRow() {
        // -1 stands for a details row that is not in rowsAdapter, and then notifyArrayItemRangeChanged is not called.
        val index =
            (rowsAdapter?.indexOf(detailsRow)) ?: -1
        if (index >= 0) rowsAdapter?.notifyArrayItemRangeChanged(index, 1)
    }

    /**
     * Builds MediaMetaData from movieDetail and starts MovieExoPlayerActivity. isTrailer is 1 for
     * a trailer and 0 for the movie. It returns early when the fragment has no activity, because
     * the intent needs one.
     */
    private fun playMovie(url: String, trailer: Boolean) {
        if (activity == null) return

        Uri.parse(url)

        val intent = Intent(activity?.baseContext, MovieExoPlayerActivity::class.java)
        val extras = MediaMetaData().apply {
            mediaSourcePath = url
            id = movieDetail?.id?.toString() ?: ""
            mediaTitle = movieDetail?.name ?: ""
            mediaAlbumArtUrl = movieDetail?.posterImage
            mediaArtistName = movieDetail?.releaseDate
            mediaAlbumArtResId = 0
            mediaAlbumName = movieDetail?.slug
            subtitles = movieDetail?.subtitles
            adUrls = movieDetail?.adUrls
            isTrailer = if (trailer) 1 else 0
        }

        intent.putExtra("VideoExampleActivity", extras)

        // An activity started with DISABLE_TRANSITION launches the player without the options
        // bundle from ActivityOptionsCompat.
        if (activity?.intent?.hasExtra("DISABLE_TRANSITION") == true) {
            startActivity(intent)
        } else {
            val bundle = activity?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(it) }?.toBundle()
            startActivity(intent, bundle)
        }
    }

    /**
     * Attaches the background manager to the activity window so that loadPoster's setBitmap draws
     * behind the screen. onCreate calls this before the first loadPoster.
     */
    private fun setupBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(activity)
        backgroundManager?.attach(activity?.window)

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
    }

    private fun setupListeners() {
        setOnItemViewSelectedListener(this)
        setOnItemViewClickedListener(this)
    }

    /**
     * Reads the stored access token, or "" without a context, and calls
     * RecordingController.cancelRecording with values parsed from it, the constant 17 and the
     * movie id (0 when missing). Failure shows the add-to-watchlist button and success shows the
     * remove button.
     */
    private fun fetchPurchaseStatus() {
        val accessToken = context
            ?.let { PrefsHelper.getString(it, "access_token", "") ?: "" }
            ?: ""

        try {
            RecordingController.cancelRecording(
                AppUtils.getResellerId(accessToken),
                AppUtils.getUserId(accessToken).toInt(),
                AppUtils.getSerial(accessToken),
                17,
                movieDetail?.id ?: 0,
                object : RequestCallback {
                    override fun onFailure() {
                        swapWatchlistAction(true)
                    }

                    override fun onSuccess() {
                        swapWatchlistAction(false)
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the buy page with the "buy" service and box details. The voucher flag is true only
     * when the movie is not a package buy and enableVoucherCode is true; a null movieDetail gives
     * false. Rent, package and voucher pages use the same request code 987, so onActivityResult
     * handles them all the same way.
     */
    private fun openBuyPage() {
        val intent = Intent(activity, BuyPageActivity::class.java).apply {
            putExtra(BuyPageActivity.tvServiceKey, getTvService("buy"))
            putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
            putExtra("message", "")
            putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
            putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
            putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
            putExtra("ARGS_IS_VOUCHER_ENABLED",  movieDetail?.isPackageBuy()==false && movieDetail?.enableVoucherCode()==true)
        }
        startActivityForResult(intent, 987)
    }

    /**
     * The package flow receives the whole movieDetail model instead of a TVService.
     */
    private fun openPackageLoading() {
        val intent = Intent(activity, DetailBuyLoadingActivity::class.java)
        intent.putExtra("ARGS_MOVIE", movieDetail)
        intent.putExtra("ARGS_PAYMENT_TYPE", DetailBuyLoadingActivity.PaymentType.PACKAGE)
        startActivityForResult(intent, 987)
    }

    private fun openRentPage() {
        val intent = Intent(activity, BuyPageActivity::class.java).apply {
            putExtra(BuyPageActivity.tvServiceKey, getTvService("rent"))
            putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
            putExtra("message", "")
            putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
            putExtra("ARGS_PAYMENT_TYPE", PaymentType.RENT)
            putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
        }
        startActivityForResult(intent, 987)
    }

    /**
     * true puts the add button in place and false puts the remove button in place. The button list
     * is found through row 0 of rowsAdapter, and the method returns without change if that row or
     * its adapter has another type. Example: [Play, Add, Trailer] with false becomes [Play,
     * Remove, Trailer].
     */
    private fun swapWatchlistAction(isInWatchlist: Boolean) {
        val detailsRow = rowsAdapter?.get(0) as? DetailsOverviewRow ?: return
        val actionsAdapter = detailsRow.actionsAdapter as? ArrayObjectAdapter ?: return

        // When the counterpart control is present the new one takes its slot, so the button does
        // not move; otherwise it is added at the end.
        if (isInWatchlist) {
            // Show the add action in place of the remove action
            val removeIndex = actionsAdapter.indexOf(watchlistRemoveAction)
            if (removeIndex != -1) {
                watchlistAddAction?.let { actionsAdapter.replace(removeIndex, it) }
            } else {
                watchlistAddAction?.let { actionsAdapter.add(it) }
            }
        } else {
            // Show the remove action in place of the add action
            val addIndex = actionsAdapter.indexOf(watchlistAddAction)
            if (addIndex != -1) {
                watchlistRemoveAction?.let { actionsAdapter.replace(addIndex, it) }
            } else {
                watchlistRemoveAction?.let { actionsAdapter.add(it) }
            }
        }
    }

     /**
      * Null or empty posters are skipped. Otherwise Glide loads a centre-cropped bitmap, tied to
      * this fragment's lifecycle, and hands it to the background manager.
      */
     private fun loadPoster(poster: String?) {
        if (poster.isNullOrEmpty()) return

        Glide.with(this)
            .asBitmap()
            .load(poster)
            .centerCrop()
            .apply(RequestOptions().centerCrop())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                   backgroundManager?.setBitmap(resource)
                }
            })
    }

    /**
     * The voucher page gets the "buy" service only when subscriptionModel is exactly "buy", and
     * gets "rent" otherwise. Unlike the buy and rent pages, no payment type is passed.
     */
    private fun openVoucher() {
        val intent = Intent(activity, VoucherActivity::class.java).apply {
            putExtra(
                BuyPageActivity.tvServiceKey,
                if (movieDetail?.subscriptionModel == "buy") {
                    getTvService("buy")
                } else {
                    getTvService("rent")
                }
            )
            putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
            putExtra("message", "")
            putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
            putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
        }
        startActivityForResult(intent, 987)
    }

    /**
     * Parses every field from the stored token. The first field drops the "Bearer " prefix, so
     * "Bearer abc" becomes "abc", while the other parsers receive the full token. A user id that
     * is not numeric makes toInt throw.
     */
    private fun getBoxDetail(): BoxDetail {
        val accessToken = context
            ?.let { PrefsHelper.getString(it, "access_token", "") ?: "" }
            ?: ""

        return BoxDetail(
            accessToken.replace("Bearer ", ""),
            AppUtils.getUsername(accessToken),
            AppUtils.getSerial(accessToken),
            AppUtils.getResellerName(accessToken),
            AppUtils.getUserId(accessToken).toInt(),
            AppUtils.getResellerId(accessToken),
            AppUtils.getDetailsSuffix(accessToken),
            SdkConfig.instance.platform
        )
    }

    /**
     * Keeps the subscription configs whose subscriptionModel equals model, and the first match
     * supplies model, unit and value. With no match these default to "buy", "" and 0. Example:
     * model "rent" with configs [buy, rent(value 2)] uses the second config. price is actualPrice
     * for either model.
     */
    private fun getTvService(model: String): TVService {
        val subscriptionModels = ArrayList<MovieSubscriptionConfig>()
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            movieDetail?.movieSubscriptionConfig?.forEach { config ->
                if (config.subscriptionModel == model) {
                    subscriptionModels.add(config)
                }
            }
        } else {
            movieDetail?.movieSubscriptionConfig?.forEach { config ->
                    if (config.subscriptionModel == model) {
                        subscriptionModels.add(config)
                    }
            }
        }

        return TVService().apply {
            title = movieDetail?.name ?: ""
            breadCrumb = ""
            id = movieDetail?.id?.toLong() ?: 0L
            slug = movieDetail?.slug ?: ""
            price = movieDetail?.actualPrice ?: 0.0
            image = movieDetail?.posterImage ?: ""
            subscriptionModel = subscriptionModels.getOrNull(0)?.subscriptionModel ?: "buy"
            unit = subscriptionModels.getOrNull(0)?.unit ?: ""
            value = subscriptionModels.getOrNull(0)?.value ?: 0
        }
    }

    /**
     * Called when the asynchronous palette from extractPalette is ready. The status-bar color
     * becomes the details background and the toolbar color becomes the actions background, and
     * then the row is refreshed so the colors show.
     */
    override fun onGenerated(palette: Palette?) {
        val paletteColors = PaletteHelper.buildPalette(palette)

        detailsPresenter?.setBackgroundColor(paletteColors.statusBarColor)
        detailsPresenter?.setActionsBackgroundColor(paletteColors.toolbarBackgroundColor)
        refreshDetailsRow()
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // The token is read on each click, and "" when there is no context or no stored value.
        val accessToken = context?.let { PrefsHelper.getString(it, "access_token", "") } ?: ""

        // Clicks on anything other than an Action, such as cards in other rows, are ignored.
        val action = item as? Action ?: return
        // The branch values match the first arguments given to Action in bindMovieDetails: 1 play, 2
        // rent, 3 buy, 4 package, 5 add to watchlist, 6 remove, 8 trailer, 9 resume, 11 voucher.
        when (action.id) {
            1L -> {
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .moviePlay(movieDetail?.name ?: "")
                    .build()

                analytics?.logEvent("movie_play",event)

                // Plays the first movie URL, or "" when the movie has no URLs.
                val url = movieDetail?.movieUrls?.getOrNull(0)?.fullPath ?: ""
                playMovie(url, false)
            }
            2L -> {
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .moviePurchase(movieDetail?.name ?: "",
                        movieDetail?.categories?.getOrNull(0)?.name ?: "",
                        "rent")
                    .build()

                analytics?.logEvent("movie_purchase_click",event)

                openRentPage()
            }

            3L -> {

                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .moviePurchase(movieDetail?.name ?: "",
                        movieDetail?.categories?.getOrNull(0)?.name ?: "",
                        "buy")
                    .build()

                analytics?.logEvent("movie_purchase_click",event)

                openBuyPage()
            }
            4L -> {
                openPackageLoading()
            }
            9L -> {
                // The resume button is removed first, so it disappears even when playback does not
                // start.
                actionsAdapter?.remove(resumeAction)
                // Resume plays the movie as Play does, and only while Play is offered.
                if ((actionsAdapter?.indexOf(playAction) ?: -1) >= 0) {
                    playMovie(movieDetail?.movieUrls?.getOrNull(0)?.fullPath ?: "", false)
                }
            }
            7L -> {
                // Moves the selection to row 1, the row that addRow inserts.
                setSelectedPosition(1)
            }
            8L -> {

                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .trailerPlay(movieDetail?.name ?: "")
                    .build()

                analytics?.logEvent("trailer_play",event)

                // Plays the first trailer as a trailer, or "" when the list is empty.
                val trailer = movieDetail?.trailers?.getOrNull(0) ?: ""
                playMovie(trailer, true)
            }
            5L -> {
                // The movie rating is wrapped in UserOptions and sent as a JSON config string
                // together with ConfigParse.wishlistId. Only success swaps to the remove button;
                // on failure the add button stays.
                val userOptions = UserOptions(movieDetail?.rating, null, null, null, null)
                val testConfig = Gson().toJson(userOptions)

                RecordingController.startRecording(
                    AppUtils.getResellerId(accessToken),
                    AppUtils.getUserId(accessToken).toInt(),
                    AppUtils.getSerial(accessToken),
                    UserServiceRecordRequest(
                        null,
                        movieDetail?.name ?: "",
                        movieDetail?.image,
                        0,
                        AppUtils.getSerial(accessToken),
                        2,
                        0,
                        ConfigParse.wishlistId,
                        testConfig,
                        movieDetail?.id,
                        null,
                        null,
                        movieDetail?.slug
                    ),
                    object : RequestCallback {
                        override fun onFailure() {}

                        override fun onSuccess() {
                            swapWatchlistAction(false)
                        }
                    })
            }

            6L -> {
                // If movieDetail or its id is null, the return leaves onItemClicked without
                // sending the request. Success puts the add button back.
                RecordingController.scheduleRecording(
                    AppUtils.getResellerId(accessToken),
                    AppUtils.getUserId(accessToken).toInt(),
                    AppUtils.getSerial(accessToken),
                    movieDetail?.id ?: return,
                    ConfigParse.wishlistId,
                    object : RequestCallback {
                        override fun onFailure() {}

                        override fun onSuccess() {
                            swapWatchlistAction(true)
                        }
                    })
            }

            11L -> {

                val event = AnalyticsEvent.AnalyticsEventBuilder()
                    .moviePurchase(movieDetail?.name ?: "",
                        movieDetail?.categories?.getOrNull(0)?.name ?: "",
                        "voucher")
                    .build()

                analytics?.logEvent("movie_purchase_click",event)

                openVoucher()
            }
        }
    }

    /**
     * Only selections in row 1, the addRow row, are forwarded, and only when the host is
     * DetailViewExampleActivity. A row that is not in the adapter gives index -1 and nothing
     * happens.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val index = rowsAdapter?.indexOf(row) ?: return
        if (index == 1) {
            val activity = activity as? DetailViewExampleActivity
            activity?.relatedMoviesHelper?.onItemSelected(itemViewHolder, item, rowViewHolder, row)
        }
    }

    /**
     * Only replaces the field; nothing is rebuilt until bindMovieDetails runs. onCreate assigns
     * the field from the intent and overwrites any earlier value.
     */
    fun setMovie(movie: MovieDetailModel?) {
        this.movieDetail = movie
    }

    /**
     * Inserts just below the details row. Before bindMovieDetails, rowsAdapter is null and the
     * call does nothing. Each later call pushes the earlier rows down.
     */
    fun addRow(listRow: CardRowViewHolder) {
        rowsAdapter?.add(1, listRow)
    }


    /**
     * Builds the whole screen: description data, presenters, poster, Actions and buttons, then
     * sets the adapter. The Action fields must be created before populateActions, because it
     * inserts those instances and skips the null ones.
     */
    fun bindMovieDetails() {
        val res = resources
        // The raw movie_details JSON acts as a template. Fields set below replace it, and fields
        // not set keep the template values.
        val inputStream = res.openRawResource(R.raw.movie_details)
        val string = StringUtils.readText(inputStream)

        movieInfo = Gson().fromJson(string, MovieDetails::class.java)
        movieInfo?.title = movieDetail?.name ?: ""
        movieInfo?.text = movieDetail?.synopsis ?: ""
        movieInfo?.duration = movieDetail?.duration
        movieInfo?.contentRating = movieDetail?.rated?.name
        movieInfo?.casts = movieDetail?.castsAsString
        movieInfo?.director = movieDetail?.directorsAsString
        movieInfo?.writers = movieDetail?.writersAsString
        // A date such as "2019-05-01" gives year 2019. A first part that is not numeric gives 0.
        movieDetail?.releaseDate?.split("-")?.let {
            if (it.isNotEmpty()) movieInfo?.year = it[0].toIntOrNull() ?: 0
        }
        try {
            var languages = ""
            // Names are joined with " , ", so [English, Nepali] becomes "English , Nepali". An
            // empty or null list leaves language at its template value, and exceptions are
            // ignored.
            movieDetail?.languages?.takeIf { it.isNotEmpty() }?.let {
                for (l in it){
                    languages = if (languages.isEmpty()) {
                        l.name ?: ""
                    } else {
                        languages + " , " + l.name
                    }
                }
                movieInfo?.language = languages
            }


        } catch (e: Exception) {
        }

        if (movieDetail?.ratingSources != null && movieDetail?.ratingSources?.isNotEmpty()!!) {
            // Takes the first source and drops "/10", so "7.5/10" becomes "7.5". A null list, an
            // empty list or a null value gives "N/A".
            val rating = movieDetail?.ratingSources?.getOrNull(0)?.ratingValue?.replace("/10", "") ?: "N/A"
            movieInfo?.ratingSource = rating
        } else {
            movieInfo?.ratingSource = "N/A"
        }

        detailsPresenter = FullWidthDetailsOverviewRowPresenter(
            DetailsDescriptionPresenter(activity), DetailsOverviewLogoPresenter()
        )

        // The shared-element enter transition uses the name "t_for_transition".
        // prepareEntranceTransition here is paired with the delayed startEntranceTransition at the
        // end of this method.
        val transitionHelper = FullWidthDetailsOverviewSharedElementHelper()
        transitionHelper.setSharedElementEnterTransition(activity, "t_for_transition")
        detailsPresenter?.setListener(transitionHelper)
        detailsPresenter?.isParticipatingEntranceTransition = false

        prepareEntranceTransition()

        val rowPresenter = ListRowPresenter().apply {
            shadowEnabled = false
        }

        // Picks a presenter by row class. Rows from addRow, which are CardRowViewHolder, get the
        // shadowless ListRowPresenter, and plain ListRows get a default one.
        val selector = ClassPresenterSelector().apply {
            addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)
            addClassPresenter(CardRowViewHolder::class.java, rowPresenter)
            addClassPresenter(ListRow::class.java, ListRowPresenter())
        }

        rowsAdapter = ArrayObjectAdapter(selector)
        detailsRow = DetailsOverviewRow(movieInfo)

        // The image URL comes from the "card" intent extra. The default poster shows until Glide
        // delivers the bitmap, and that bitmap also feeds the palette that colors the row.
        val imageUrl = activity?.intent?.extras?.getString("card", "") ?: ""

        val defaultDrawable = ResourcesCompat.getDrawable(resources, BuyPageDrawables.defaultPoster, null)
        detailsRow?.imageDrawable = defaultDrawable

        if (imageUrl.isNotEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        extractPalette(resource)
                        detailsRow?.setImageBitmap(activity, resource)
                    }
                })
        }

        actionsAdapter = ArrayObjectAdapter()

        // Buy and rent labels add the formatted price, as the string resource followed by
        // "(NRs.<price>)". A null price gives "(NRs.)".
        buyAction = Action(3, "${getString(R.string.buy)} (NRs.${movieDetail?.buyPriceFormatted ?: ""})")
        rentAction = Action(2, "${getString(R.string.rent)} (NRs.${movieDetail?.rentPriceFormatted ?: ""})")
        playAction = Action(1, getString(R.string.play))
        packageAction = Action(4, getString(R.string.buy_package))
        watchlistAddAction = Action(5, getString(R.string.add_to_watchlist))
        watchlistRemoveAction = Action(6, getString(R.string.remove_from_watchlist))
        resumeAction = Action(9, getString(R.string.resume))
        trailerAction   = Action(8, "Trailer")
        voucherAction   = Action(11, "Voucher Code")

        // Purchase buttons are placed first, so the resume and trailer buttons added below come
        // after them.
        actionsAdapter?.let { populateActions(it, movieDetail) }

        movieDetail?.id?.let { id ->
            purchaseRepository?.let { repo ->
                if (repo.getPurchaseStatus(id) == 1) {
                    playAction?.setLabel1(getString(R.string.continue_watching))
                    actionsAdapter?.add(resumeAction)
                }
            }
        }

        if (movieDetail?.trailers?.isNotEmpty() == true){
            actionsAdapter?.add(trailerAction)
        }

        detailsRow?.actionsAdapter = actionsAdapter
        // The details row goes in at position 0 before setAdapter, which is why addRow and
        // onItemSelected can treat position 1 as the next row.
        rowsAdapter?.add(0, detailsRow)

        setAdapter(rowsAdapter)

        // startEntranceTransition runs half a second after the adapter is set, on the thread that created the Handler.
        Handler().postDelayed({
            startEntranceTransition()
        }, 500)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any of the four purchase screens returning RESULT_OK finishes the host and opens
        // DetailBlankActivity with the movie slug. Other results are ignored.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            val i = Intent(activity, DetailBlankActivity::class.java)
            i.putExtra("slug", movieDetail?.slug)
            activity?.finish()
            startActivity(i)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics tracker and the repository are created before bindMovieDetails, because it
        // reads purchaseRepository to decide on the resume button.
        analytics = context?.let { AnalyticsTracker.getInstance(it) }
        purchaseRepository = context?.let { MovieRepository(it) }
        autoPlay = arguments?.getBoolean("auto_play", false) ?: false

        movieDetail = activity?.intent?.getSerializableExtra("movie") as? MovieDetailModel
        category = activity?.intent?.getStringExtra("category")
        walletBalance = activity?.intent?.getDoubleExtra("wallet_balance", 0.0)?:0.0

        val event = AnalyticsEvent.AnalyticsEventBuilder()
            .pageView("movie_detail")
            .build()

        analytics?.logEvent("page_view",event)

        // The background manager must be attached before loadPoster, and bindMovieDetails must run
        // before setupListeners and before any addRow call.
        setupBackgroundManager()
        bindMovieDetails()
        setupListeners()

        movieDetail?.let {
            // image is used only when posterImage is null. An empty posterImage makes loadPoster
            // return without trying image.
            loadPoster(it.posterImage ?: movieDetail?.image)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Loads the poster again whenever the screen resumes, for example after returning from the
        // player.
        movieDetail?.let {
            loadPoster(it.posterImage ?: movieDetail?.image)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The view model is scoped to this fragment, and its LiveData is observed with the view
        // lifecycle so the observer stops when the view is destroyed.
        val viewModel = ViewModelProvider(this).get(MovieDetailViewModel::class.java)
        viewModel.movieDetail.observe(viewLifecycleOwner, FunctionObserver<MovieDetailModel?> { model ->
            if (movieDetail != null && model != null && movieDetail?.id != 0) {
                if (movieDetail?.id == model.id) {
                    (adapter?.get(0) as? DetailsOverviewRow)?.actionsAdapter?.let { adapter ->
                        (adapter as? ArrayObjectAdapter)?.let {

                            populateActions(it, model)
                        }


                    }
                }

            }
        })

        // Runs on each view creation, after bindMovieDetails has built row 0, so
        // swapWatchlistAction can find the button list.
        fetchPurchaseStatus()
    }

}
