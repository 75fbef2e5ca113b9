/*
 * Shows packages for sale as rows of cards for the box named in its arguments. onActivityCreated
 * sets up the row adapter and listeners before fetching, because a list cached in
 * BalanceRepository.packageListState is shown at once. Otherwise the list is fetched over the
 * network, cached as one "All Packages" group and shown on the main thread. Each group with items
 * becomes a row of PackageCards. Clicking a card opens DetailViewActivity with the box details and
 * that package.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import network.RetrofitFactory
import cards.CardGroup
import cards.CardRow2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import cards.CardPresenter
import io.reactivex.schedulers.Schedulers
import state.BalanceRepository
import app.payment.PaymentState
import io.reactivex.Single
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card
import np.com.geniussystems.tv.service.purchaselib.cards.models.PackageCard
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.ui.details.DetailViewActivity
import np.com.geniussystems.tv.service.purchaselib.view.BaseBrowseFragment

/**
 * Shows the packages for sale as rows of cards.
 */
class PackageListFragment : BaseBrowseFragment() {

    /**
     * Holds the network subscription and is cleared in onDestroyView, so a late response is not
     * delivered after the view is gone.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val packagesArgKey = "ARG_PACKAGES"
    }


    /**
     * Created in setupAdapter; buildRows only appends to it, so each showPackages call adds rows
     * after any already shown.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null

    /**
     * Each card becomes an item drawn by CardPresenter, and cards must be non-null or !! throws.
     * CardRow2 keeps the group beside its header and adapter.
     */
    private fun createListRow(cardGroup: CardGroup): ListRow {
        val cardPresenter = CardPresenter(activity)
        val adapter = ArrayObjectAdapter(cardPresenter)
        for (card in cardGroup.cards!!) {
            adapter.add(card)
        }
        val header = HeaderItem(cardGroup.headerName)

        return CardRow2(header, adapter, cardGroup)
    }

    /**
     * Groups whose packageItems are null or empty are skipped. For example, groups with 3, 0 and 2
     * items give two rows, of 3 and 2 cards, in that order.
     */
    private fun buildRows(packages: List<MainPackage>) {
        val cardGroupList = mutableListOf<CardGroup>()

        for (mainPackage in packages) {
            if (mainPackage.packageItems != null && mainPackage.packageItems.isNotEmpty()) {
                val cardGroup = CardGroup().apply {
                    headerName = mainPackage.headerName
                    cards = mainPackage.packageItems.map { packageItem ->
                        PackageCard(packageData = packageItem).apply {
                            // A null item gets id -1. The price is the first sale's packagePrice
                            // as text, or "0" when there is no sale or no price.
                            id = packageItem?.id ?: -1
                            name = packageItem?.name
                            price = packageItem?.packageForSale?.getOrNull(0)?.packagePrice?.toString() ?:
                                "0"
                            description = packageItem?.description
                            image = packageItem?.image
                            type = Card.Type.PACKAGE_LISTING
                            // Set the subtitle based on Channels and Movies availability
                            val hasChannels = packageItem?.services?.any { it.component4().equals("live-tv", ignoreCase = true) } ?: false
                            val hasMovies = packageItem?.services?.any { it.component4().equals("movies", ignoreCase = true) } ?: false
                            subtitle = "Channels: ${if (hasChannels) "Yes" else "No"} | Movies: ${if (hasMovies) "Yes" else "No"}"
                        }
                    }
                }
                cardGroupList.add(cardGroup)
            }
        }
        cardGroupList.forEach { cardGroup ->
            rowsAdapter?.add(createListRow(cardGroup))
        }
    }

    /**
     * The cache check ignores serial, token and URL, so a list cached by any earlier fetch is
     * shown instead of requesting again.
     */
    private fun fetchPackages(serviceType: ServiceType, tvServiceId:Long, serial:String, token:String, resourceURL:String) {
        // Check if data is already in cache
        if (BalanceRepository.packageListState.value == null) {
            // Data not in cache, make API request
            val context = requireContext()
            val retrofit = RetrofitFactory.create(resourceURL, context)
            val apiService = retrofit?.create(ApiService::class.java)
            showLoading()
            val disposable = Single.zip(
                Single.just("Hello"),
                apiService?.packages("Bearer $token", serial),
                { _: String, allPackages: List<PackageItem?> ->
                    // All fetched items are shown as one group and cached
                    val packages = listOf(MainPackage(allPackages, "All Packages"))
                    // The list is cached inside the combiner, before onSuccess shows it, so later
                    // fetches take the cache branch.
                    BalanceRepository.packageListState.postValue(packages)
                    packages
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<MainPackage>>() {
                    override fun onSuccess(packages: List<MainPackage>) {
                        hideLoading()
                        showPackages(packages)
                    }

                    // On failure a toast appears and nothing is added or cached, so the next fetch
                    // tries the network again.
                    override fun onError(e: Throwable) {
                        e.message
                        Toast.makeText(this@PackageListFragment.context, e.message, Toast.LENGTH_SHORT).show()
                        hideLoading()
                    }
                })
            disposable?.let { disposables.add(it) }
        }
        else{
            // On a cache hit, rows are built at once on the calling thread and no loading
            // indicator is shown.
            showPackages(BalanceRepository.packageListState.value as List<MainPackage>)
        }
    }

    /**
     * Only serial, token and resource URL come from the box; the TV service id is always 0 here.
     */
    private fun fetchPackagesForBox(type: ServiceType, boxDetail: BoxDetail) {
        fetchPackages(type, 0L, boxDetail.serial, boxDetail.token, boxDetail.resourceURL)
    }

    private fun setupListeners() {
        onItemViewClickedListener = ItemClickListener()
        onItemViewSelectedListener = ItemSelectedListener()
    }

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(ListRowPresenter(1))
        adapter = rowsAdapter
    }

    /**
     * Without ARGS_BOX_DETAILS in the arguments, nothing is fetched and no rows appear. The
     * service type is always PACKAGE here, and the value under that key must be a BoxDetail or the
     * cast throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAdapter()
        setupListeners()

        val arguments = arguments
        if (arguments != null && arguments.containsKey("ARGS_BOX_DETAILS")) {
            val type = ServiceType.PACKAGE
            val boxDetail = arguments.getSerializable("ARGS_BOX_DETAILS") as BoxDetail
            fetchPackagesForBox(type, boxDetail)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        return rootView
    }

    override fun onDestroyView() {
        // clear disposes the subscription but leaves the container usable, so a recreated view can
        // add a new one.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Once a payment has completed, coming back here closes the whole host activity.
     */
    override fun onResume() {
        super.onResume()
        if (PaymentState.isCompleted) {
            activity?.finish()
        }
    }

    /**
     * Also hides the loading indicator, which serves both the cached path and the fetched path.
     */
    fun showPackages(packages: List<MainPackage>) {
        buildRows(packages)
        hideLoading()
    }


    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            // Every item in these rows is a PackageCard built in buildRows, so the cast holds for
            // them.
            val card = item as PackageCard
            val arguments = arguments
            // Box details from the hosting activity's intent, else from this fragment's arguments
            val binderAndServiceDetails = activity?.intent?.getSerializableExtra("ARGS_BOX_DETAILS") ?:
                    arguments?.getSerializable("ARGS_BOX_DETAILS")

            // Create a new Intent to start the DetailViewActivity
            val intent = Intent(activity, DetailViewActivity::class.java)

            intent.putExtra("ARGS_BOX_DETAILS", binderAndServiceDetails)

            // Add other relevant data to the Intent
            intent.putExtra("package", card.packageData)
            // Passes the Int index of the first sale, as the wizard does under the same key.
            intent.putExtra("package_index", 0)
            intent.putExtra("card", card.packageData?.image)

            // Start the DetailViewActivity
            startActivity(intent)
        }
    }

    private inner class ItemSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?, item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?, row: Row?
        ) {
        }
    }
}
