/*
 * In onCreate it reads the arguments written by newInstance and builds an ApiService for the base
 * URL. Then, per ServiceType, it zips one or two requests into titled MainPackage groups. The list
 * runs through SharedPackageFilter and is delivered on the main thread to the attached host,
 * together with the last captured HTTP code and error message. Its subscription lives in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package app.purchase.packages

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.Single

import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem

import org.json.JSONObject

import retrofit2.HttpException

import network.RetrofitFactory

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.schedulers.Schedulers

/**
 * Loads package groups for the service type given in the arguments and reports them to the host,
 * which must implement Callback2.
 */
class PackageListFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onCreate, so it is ready when loadPackages builds
     * Retrofit.
     */
    private lateinit var mContext: Context

    private var callback: Callback2? = null

    interface Callback2 {
        fun onPackagesLoaded(packages: List<MainPackage>, errorMessage: String, responseCode: Int)
        fun onLoadFailed(throwable: Throwable)
    }

    /**
     * Only the channel request's error handler sets this; otherwise it stays 0.
     */
    private var responseCode = 0

    private val disposables = CompositeDisposable()

    /**
     * Replaced by the server's "message" field when a channel request fails with a JSON error
     * body.
     */
    private var errorMessage: String = "Package Not Found"



    private fun loadPackages(
        type: ServiceType,
        typeId: Long,
        serial: String,
        token: String,
        baseUrl: String,
        resellerId: String,
        subscriberId: String,
        deviceId: String
    ) {
        val apiService = RetrofitFactory.createRetrofit(baseUrl, mContext)
                ?.create(ApiService::class.java)
        val observable: Single<List<MainPackage>> = when (type) {
            // The channel request is zipped with an empty constant list, and its errors become an
            // empty list. This path therefore reaches onSuccess with the captured code and message
            // instead of onError.
            ServiceType.CHANNEL -> Single.zip(
                apiService?.packagesOfChannel(
                    "Bearer $token",
                    resellerId,
                    subscriberId,
                    deviceId,
                    typeId
                )
                    ?.onErrorReturn {
                    try {
                        val httpException = it as? HttpException
                        // Non-HTTP failures leave the code at 0.
                        responseCode = httpException?.response()?.code() ?: 0

                        val errorBody = (it as? HttpException)?.response()?.errorBody()?.string()
                        if (errorBody != null) {
                            // A body that is not JSON or lacks "message" throws here and is caught
                            // below, keeping the previous message.
                            val errorJson = JSONObject(errorBody)
                            errorMessage = errorJson.getString("message")
                        }
                    } catch (ex: Exception) {
                        // keep the default message when the error body cannot be read
                    }
                    emptyList<PackageItem>()
                },
                Single.just(emptyList<PackageItem>()),
                { channel, _ ->
                    listOf(MainPackage(channel, "Channel Packages"))
                })

            // A failed movie request becomes an empty list, but a failed general request fails the
            // zip and reaches onError.
            ServiceType.MOVIES -> {
                val moviesSingle = apiService?.packagesOfMovie("Bearer $token", serial, typeId)
                    ?.onErrorReturn { emptyList() }
                val packages = apiService?.packages("Bearer $token", serial)
                Single.zip(moviesSingle, packages) { movie, all ->
                    val list = ArrayList<MainPackage>()
                    if (!movie.isNullOrEmpty()) {
                        list.add(MainPackage(movie, "Movie Packages"))
                    }
                    if (all != null) {
                        // Keeps packages that list a service with slug "movies", compared
                        // case-insensitively.
                        val filtered = all.filter { pkg ->
                            pkg?.services?.find { it.slug.equals("movies", true) } != null
                        }
                        if (filtered.isNotEmpty()) {
                            list.add(MainPackage(filtered, "All Packages"))
                        }
                    }
                    list
                }
            }
            // The constant first source only lets zip turn one list into a one-group result; the
            // else branch below does the same.
            ServiceType.PACKAGE -> Single.zip(Single.just("Hello"),
                apiService?.packages("Bearer $token", serial)
            ) { _, packages ->
                listOf(MainPackage(packages, "All Packages"))
            }

            ServiceType.ZENOCX -> {
                val zenocxPackages = apiService?.packagesOfZENOCX("Bearer $token", serial)
                Single.zip(Single.just("Hello"), zenocxPackages) { _, packages ->
                    listOf(MainPackage(packages, "Packages"))
                }
            }

            else -> {
                Single.zip(Single.just("Hello"),
                apiService?.packages("Bearer $token", serial)
            ) { _, packages ->
                listOf(MainPackage(packages, "All Packages"))
            }
            }
        }
        object : DisposableSingleObserver<List<MainPackage>>() {

            override fun onSuccess(packages: List<MainPackage>) {
                // The code and message read here are still the defaults unless the channel error
                // handler ran.
                callback?.onPackagesLoaded(packages, getErrorMessage(), getResponseCode())
            }

            override fun onError(e: Throwable) {
                e.message
                callback?.onLoadFailed(e)
            }

        }.run {
            // Work is subscribed on the io scheduler and observeOn delivers results on the main
            // thread. subscribeWith returns this observer, which disposables tracks so onDestroy
            // can cancel it.
            observable
                .subscribeOn(Schedulers.io())
                .map(SharedPackageFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(this)
                ?.let { disposables.add(it) }
        }
    }

    fun getResponseCode(): Int {
        return responseCode
    }

    fun getErrorMessage(): String {
        return errorMessage
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that does not implement Callback2 throws here.
        if (context is Callback2) {
            mContext = context
            // The host serves as both the Retrofit context and the result callback.
            callback = context
        } else {
            throw RuntimeException("$context must implement ISubscriberCallback")
        }
    }

    fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            // Each cast throws if its key is missing or holds another type, so the arguments must
            // come from newInstance; ARG_TYPE_ID must be a Long.
            val serviceType = arguments.get("ARG_TYPE") as ServiceType

            val typeId = arguments.get("ARG_TYPE_ID") as Long
            val serial = arguments.get("ARG_SERIAL") as String
            val token = arguments.get("ARG_TOKEN") as String
            val baseUrl = arguments.get("ARG_BASE_URL") as String
            val resellerId = arguments.get("ARG_TYPE_RESELLER_ID") as String
            val subscriberId = arguments.get("ARG_TYPE_SUBSCRIBER_ID") as String
            val deviceId = arguments.get("ARG_TYPE_DEVICE_ID") as String
            loadPackages(serviceType, typeId, serial, token, baseUrl, resellerId, subscriberId, deviceId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests; a disposed CompositeDisposable also disposes anything added to
        // it later.
        disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Results arriving after detach are dropped by the safe calls on callback.
        callback = null
    }

    companion object {
        /**
         * The keys written here must match the ones readArguments casts.
         */
        fun newInstance(type: ServiceType, typeId: Long, serial: String, token: String, baseURL: String, resellerId: String, subscriberId: String, deviceId: String): PackageListFragment {
            val fragment = PackageListFragment()
            val bundle = Bundle()
            bundle.putSerializable("ARG_TYPE", type)
            bundle.putString("ARG_SERIAL", serial)
            bundle.putString("ARG_TOKEN", token)
            bundle.putLong("ARG_TYPE_ID", typeId)
            bundle.putString("ARG_BASE_URL", baseURL)
            bundle.putString("ARG_TYPE_RESELLER_ID", resellerId)
            bundle.putString("ARG_TYPE_SUBSCRIBER_ID", subscriberId)
            bundle.putString("ARG_TYPE_SUBSCRIBER_ID", subscriberId)
            bundle.putString("ARG_TYPE_DEVICE_ID", deviceId)

            fragment.arguments = bundle
            return fragment
        }
    }

    // Removes from the second group the packages that the first group already lists
    object SharedPackageFilter : (List<MainPackage>) -> List<MainPackage> {
        override fun invoke(mainPackages: List<MainPackage>): List<MainPackage> {
            var tmp = mainPackages
            // Only a two-group list is changed, and only the movies path can produce one. For
            // example, first-group ids {1, 2} and second-group ids {2, 3} leave the second group
            // with {3}.
            if(tmp.size == 2) {
                tmp = listOf(tmp[0],
                    MainPackage(tmp[1].packageItems?.filter {
                        // A null first-group item list makes find return null, so nothing is
                        // removed; a null second-group list stays null.
                        tmp[0].packageItems?.find {
                            billingPackageItem -> billingPackageItem?.id == it?.id
                        } == null
                    }, tmp[1].headerName)
                )
            }
            return tmp;
        }
    }
}
