/*
 * Loads the channels of one package for a box and hands them to the host as card groups, one group
 * per requested service. newInstance packs the arguments, onAttach requires a Listener host, and
 * onCreate unpacks the arguments and starts the request. The response is turned into CardGroups on
 * an IO thread and then delivered on the main thread. onDestroy disposes the subscription.
 */
package services

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import cards.CardGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RetrofitFactory
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.ChannelsItem
import io.reactivex.observers.DisposableSingleObserver

class PackageServicesFragment : Fragment() {

    /**
     * The host must implement this. It receives the groups in service-slug order, and slugs that
     * are absent from the response are skipped.
     */
    interface Listener {
        fun onServicesLoaded(pkgCards: List<CardGroup>)
    }

    lateinit var mContext: Context
    lateinit var listener: Listener
    private var boxDetail: BoxDetail? = null
    private val disposables = CompositeDisposable()
    /**
     * Built on first use, because its base URL and context come from boxDetail and mContext, which
     * are only set in onAttach and onCreate.
     */
    private val apiServiceLazy = lazy { createApiService(this) }

    companion object {
        /**
         * The two lists are parallel: the name at each index becomes the title of the group built
         * for the slug at that index.
         */
        fun newInstance( detail: BoxDetail?,  packageSlug: String, serviceSlugList: ArrayList<String>, serviceNameList: ArrayList<String>): PackageServicesFragment {
            val args = Bundle()
            args.putSerializable("ARG_BOX_DETAIL_SLUG", detail)
            args.putString("ARG_PACKAGE_SLUG", packageSlug)
            args.putStringArrayList("ARG_SERVICE_SLUG", serviceSlugList)
            args.putStringArrayList("ARG_SERVICE_NAME", serviceNameList)

            val fragment = PackageServicesFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach( context: Context) {
        super.onAttach(context)
        // Results reach the host only through Listener, so a host that does not implement it is
        // rejected at once.
        if (context !is Listener) {
            throw RuntimeException("$context must implement IBalanceHelperCallback")
        }
        mContext = context
        listener = context
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            boxDetail = bundle.getSerializable("ARG_BOX_DETAIL_SLUG") as? BoxDetail
            val pkgSlug = bundle.get("ARG_PACKAGE_SLUG") as String
            val serviceSlug = bundle.get("ARG_SERVICE_SLUG") as ArrayList<String>
            val serviceName = bundle.get("ARG_SERVICE_NAME") as ArrayList<String>

            loadPackageServices(pkgSlug, serviceSlug, serviceName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops a pending result from reaching the listener after
        // destruction.
        disposables.dispose()
    }

    private fun loadPackageServices(
        packageSlug: String,
        serviceSlug: ArrayList<String>,
        serviceName: ArrayList<String>
    ) {
        // When no ApiService can be built, the whole chain is skipped. A missing serial is sent as
        // an empty string.
        getApiService()
                ?.packageServices(
                        "Bearer ${boxDetail?.token}",
                        boxDetail?.serial ?: "",
                        packageSlug
                )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.map { hashMapPackageServices ->
                    val cardGroups = mutableListOf<CardGroup>()

                    // Example: slugs [a, b] with names [News, Sports] and a response containing
                    // only b yield one group, titled Sports.
                    serviceSlug.forEachIndexed { index, slug ->
                        if (hashMapPackageServices.containsKey(slug)) {
                            cardGroups.add(buildPackageModel(hashMapPackageServices[slug]!!.filterNotNull(), serviceName[index]))
                        }
                    }
                    cardGroups
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : DisposableSingleObserver<List<CardGroup>>() {
                    override fun onSuccess(services: List<CardGroup>) {
                        listener.onServicesLoaded(services)
                    }

                    override fun onError(e: Throwable) {
                        e.message
                    }
                })?.also {
                    disposables.add(it)
                }
    }

    private fun buildPackageModel(channels: List<ChannelsItem>, description: String): CardGroup {
        val pkgCard = CardGroup()
        pkgCard.setTitle(description)
        val pkgMovieList = mutableListOf<Card>()

        if (channels.isNotEmpty()) {
            channels.forEach { channel ->
                val card = Card().apply {
                    setId(channel.hashCode())
                    setTitle(channel.getName())
                    setDescription(channel.getDescription()?:"")
                    // A title of "movie" in any letter case, such as "Movie", gives MOVIE cards.
                    // Any other title gives GRID_SQUARE cards.
                    setType(if (description.equals("movie", ignoreCase = true)) Card.Type.MOVIE else Card.Type.GRID_SQUARE)
                    setImageUrl(channel.getLogo())
                }

                pkgMovieList.add(card)
            }
        }

        pkgCard.setCards(pkgMovieList)
        return pkgCard
    }

    private fun createApiService( fragment: PackageServicesFragment): ApiService? {
        // Returns null when RetrofitFactory yields no Retrofit, which makes loadPackageServices do
        // nothing.
        return RetrofitFactory.createRetrofit(fragment.boxDetail?.resourceURL, fragment.mContext)
                ?.create(ApiService::class.java)
    }

    private fun getApiService(): ApiService? {
        return apiServiceLazy.value
    }
}
