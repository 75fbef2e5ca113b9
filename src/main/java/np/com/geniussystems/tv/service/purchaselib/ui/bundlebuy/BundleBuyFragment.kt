/*
 * Shows a bundle's details on a leanback details screen and starts a package purchase from its buy
 * action. onCreate reads the serialized BundleBuyDetail from the arguments, and bindBundleDetail
 * builds an adapter holding an overview row with one "Buy Package" action plus, when movies exist,
 * a card row of movies. Glide loads the bundle image asynchronously; the bitmap replaces the
 * placeholder and feeds Palette, whose onGenerated callback recolors the row presenter and rebinds
 * the overview row. Clicking the buy action turns the first package config into a TVService and
 * launches the purchase wizard with the box details from the arguments.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.bundlebuy

import android.graphics.Bitmap
import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bumptech.glide.Glide
import details.DetailsModel
import presenters.DetailsDescriptionPresenter
import app.utils.CardMapper
import app.utils.ColorPaletteMapper
import androidx.palette.graphics.Palette
import cards.CardPresenter
import app.purchase.nav.BuyPageDrawables
import app.purchase.nav.PurchaseNavigator
import cards.CardRow2
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details.BundleBuyDetail
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details.PackageConfig

class BundleBuyFragment : DetailsSupportFragment(), OnItemViewClickedListener, Palette.PaletteAsyncListener {

    private lateinit var data: DetailsModel
    /**
     * Stays null when the argument is absent or not a BundleBuyDetail, and the click handler then
     * does nothing.
     */
    private var bundleBuyDetail: BundleBuyDetail? = null
    private lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var detailsOverview: DetailsOverviewRow
    private lateinit var rowPresenter: FullWidthDetailsOverviewRowPresenter

    private lateinit var buyAction: Action
    private lateinit var actionAdapter: ArrayObjectAdapter

    private val buyActionId: Long = 1
    /**
     * Lazy, so the CardPresenter is created with the fragment's context on first use in
     * bindBundleDetail.
     */
    private val movieAdapter by lazy { createMovieAdapter() }

    private val buyLabel = "Buy Package"

    private var detailsRowIndex = 0
    /**
     * These indices are computed once at construction from detailsRowIndex 0, giving 1 and 2;
     * reassigning detailsRowIndex later does not shift them.
     */
    private val moviesRowIndex = detailsRowIndex + 1
    private val spareRowIndex = detailsRowIndex + 2

    private fun createMovieAdapter(): ArrayObjectAdapter {
        return ArrayObjectAdapter(CardPresenter(context))
    }

    private fun setupListeners() {
        setOnItemViewClickedListener(this)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Only an Action with the buy id reacts; clicks on movie cards fall through with no
        // effect.
        if (item is Action) {
            if (item.id == buyActionId) {
                bundleBuyDetail?.packageConfig?.also {

                    // Only the first package config is purchased; a null entry skips the purchase.
                    it[0]?.also { config -> startPackagePurchase(config) }
                }

            }
        }
    }

    private fun startPackagePurchase(packageConfig: PackageConfig) {
        val tvService = TVService()
        tvService.title = packageConfig.displayName.orEmpty()
        tvService.breadCrumb = packageConfig.description.orEmpty()
        // A missing id becomes -1 and a missing price becomes 0.0.
        tvService.id = packageConfig.id?.toLong() ?: -1
        tvService.price = packageConfig.packagePrice?.toDouble() ?: 0.0
        tvService.slug = ""

        // duration is "<value> <unit>"
        val durationArray = packageConfig.duration?.split(" ".toRegex())?.toTypedArray()
            ?: arrayOf("0", "")

        tvService.unit = durationArray[1] ?: ""
        tvService.value = durationArray[0].toInt()


        // The wizard is launched only while the fragment is attached to a context.
        context?.also {

            // The box details come from the arguments under a separate key from the bundle detail.
            val boxDetail = arguments?.getSerializable("ARGS_BOX_DETAILS") as BoxDetail
            PurchaseNavigator.launchWizardFromFragment(
                this,
                ServiceType.PACKAGE,
                boxDetail,
                tvService,
                919
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click listener is registered before the rows are built.
        setupListeners()
        (arguments?.getSerializable(ARGS_BUNDLE_DETAIL) as? BundleBuyDetail)?.also {
            bundleBuyDetail = it
            bindBundleDetail(it)
        }
    }

    fun bindBundleDetail(bundleBuyDetail: BundleBuyDetail) {
        data = DetailsModel().apply {
            title = bundleBuyDetail.name
            description = bundleBuyDetail.description
        }
        val descriptionPresenter = DetailsDescriptionPresenter(activity)
        rowPresenter = BundleOverviewPresenter(descriptionPresenter)

        val transitionHelper = FullWidthDetailsOverviewSharedElementHelper().apply {
            setSharedElementEnterTransition(activity, "t_for_transition")
        }
        rowPresenter.setListener(transitionHelper)
        // The overview row does not take part in the fragment's entrance transition.
        rowPresenter.isParticipatingEntranceTransition = false

        // Each row is given a presenter according to its class; CardRow2 rows get one with shadows
        // turned off.
        val actionPresenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(DetailsOverviewRow::class.java, rowPresenter)
            addClassPresenter(CardRow2::class.java, ListRowPresenter().apply { shadowEnabled = false })
            addClassPresenter(ListRow::class.java, ListRowPresenter())
        }

        rowsAdapter = ArrayObjectAdapter(actionPresenterSelector)
        detailsOverview = DetailsOverviewRow(data)
        // This placeholder drawable stays until Glide delivers the bundle image.
        detailsOverview.setImageDrawable(
            resources.getDrawable(
                BuyPageDrawables.DETAILS_BACKGROUND
            )
        )

        Glide.with(this)
            .asBitmap()
            .load(bundleBuyDetail.image)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    applyPalette(resource)
                    // The loaded bitmap replaces the placeholder drawable on the overview row.
                    detailsOverview.setImageBitmap(activity, resource)
                }
            })

        actionAdapter = ArrayObjectAdapter()
        buyAction = Action(buyActionId, buyLabel)
        actionAdapter.add(buyAction)

        detailsOverview.setActionsAdapter(actionAdapter)

        rowsAdapter.add(detailsRowIndex, detailsOverview)
        val movieHeader = HeaderItem("Movies List")
        bundleBuyDetail.movies?.also {
            movieAdapter.addAll(0, CardMapper.toCards(it))
            // The movies row is added only when the movie list is non-null, at index 1 after the
            // overview row.
            rowsAdapter.add(moviesRowIndex, CardRow2(movieHeader, movieAdapter, null))
        }


        adapter = rowsAdapter
    }

    private fun applyPalette(bitmap: Bitmap) {
        // Palette runs asynchronously and reports to this fragment's onGenerated.
        Palette.from(bitmap).generate(this)
    }

    override fun onGenerated(palette: Palette?) {
        val paletteColors = ColorPaletteMapper.buildPalette(palette)
        // Colors are only stored on the presenter here and take effect when
        // BundleOverviewPresenter binds the row again, so a refresh follows.
        rowPresenter.setBackgroundColor(paletteColors.statusBarColor)
        rowPresenter.setActionsBackgroundColor(paletteColors.toolbarBackgroundColor)
        refreshOverviewRow()
    }

    private fun refreshOverviewRow() {
        val adapter = rowsAdapter
        // Notifies a change of just the overview row's position so that row alone is rebound.
        val position = adapter.indexOf(detailsOverview)
        adapter.notifyArrayItemRangeChanged(position, 1)
    }

    companion object {
        const val ARGS_BUNDLE_DETAIL = "args.bundle.detail"
    }
}
