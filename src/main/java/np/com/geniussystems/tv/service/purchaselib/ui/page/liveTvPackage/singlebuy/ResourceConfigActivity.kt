/*
 * Waits for a balance, then loads a channel's config and shows the single-buy fragment. onCreate
 * stores the ChannelModel and BoxDetail extras in companion fields and attaches a BalanceHelper
 * fragment. Its onBalanceLoaded callback saves the balance and fires the config request. On
 * success the response is saved in the companion and ChannelSingleBuyFragment fills the container;
 * on error only the loading view is hidden. The companion fields are static, so every launch
 * overwrites them.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import android.os.Bundle
import android.view.View

import network.RetrofitFactory
import databinding.ActivityResourceConfigBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import app.purchase.nav.ViewIds
import io.reactivex.schedulers.Schedulers

import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.ChannelModel
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.view.CoroutineActivity

class ResourceConfigActivity : CoroutineActivity(), BalanceHelper.BalanceListener {
    companion object {
        lateinit var channelModel: ChannelModel
        lateinit var boxDetail: BoxDetail
        var channelConfigResponse: ChannelConfigDetailResponse? = null
        var balance: Balance? = null
            /**
             * Only this class can assign the balance; other code can only read it.
             */
            private set


    }
    private lateinit var binding: ActivityResourceConfigBinding
    private var configCall: DisposableSingleObserver<ChannelConfigDetailResponse>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityResourceConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both casts throw if an extra is missing or holds another type.
        channelModel = intent.getSerializableExtra("channelModel") as ChannelModel
        boxDetail = intent.getSerializableExtra("boxDetail") as BoxDetail
        val balanceModeHelper = BalanceHelper.newInstanceWithMode(
            boxDetail.token,
            channelModel.baseUrl ?: "",
            boxDetail.resellerName, boxDetail.username
        )
        // A recreated activity gets its old helper back by tag, so this check keeps a second one
        // from being added.
        if (supportFragmentManager.findFragmentByTag("balance_helper") == null) {
            supportFragmentManager.beginTransaction().add(balanceModeHelper, "balance_helper").commit()
        }

    }

    override fun onBalanceLoaded(balance: Balance) {
        Companion.balance = balance
        val channelSingleBuyFragment = ChannelSingleBuyFragment()
        val apiService by lazy {
            val baseUrl = channelModel.baseUrl
            RetrofitFactory.build(baseUrl ?: "", this)?.create(ApiService::class.java)
        }
        // The !! throws on a null channel id. If RetrofitFactory.build returns null, the chain
        // does nothing and the loading view stays visible.
        configCall = apiService
            ?.getChannelConfig("Bearer " + boxDetail.token, channelModel.id!!)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<ChannelConfigDetailResponse>() {
                override fun onSuccess(response: ChannelConfigDetailResponse) {
                    binding.loadingView.visibility = View.GONE
                    channelConfigResponse = response
                    // commitAllowingStateLoss lets the swap go through even when the result
                    // arrives after the activity has saved its state.
                    supportFragmentManager.beginTransaction()
                        .replace(ViewIds.container, channelSingleBuyFragment)
                        .commitAllowingStateLoss()
                }

                override fun onError(e: Throwable) {
                    binding.loadingView.visibility = View.GONE
                }

            })
    }

    override fun onDestroy() {
        // Disposing stops a late callback from touching binding after destruction.
        configCall?.dispose()
        super.onDestroy()
    }

    override fun onPayLaterLoaded(data: PayLaterResponse) {

    }
}
