/*
 * Takes the purchase arguments from the starting intent and hosts PurchaseOptionsFragment as the
 * whole screen. It keeps those arguments in companion fields, which are shared by every instance.
 * PurchaseOptionsFragment reads and changes the public tvService field.
 */
package np.com.androidtv.ui.tvShows.buy

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType

class BuyPageDetailActivity : FragmentActivity() {

    /**
     * These fields outlive any single activity instance, so each onCreate overwrites what the last
     * launch stored.
     */
    companion object {
         private var boxDetail: BoxDetail? = null
         private var serviceType: ServiceType? = null
         var tvService: TVService? = null
         private var subscriptionType: SubscriptionType? = null
         private var message: String? = null
        val boxDetailsKey = "ARGS_BOX_DETAILS"
        val tvServiceKey = "ARGS_TV_SERVICE"
        val serviceTypeKey = "ARGS_SERVICE_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        message = intent.getStringExtra("message")
        // The extras are read with BuyPageActivity's key constants, not this companion's own. Each
        // is cast to a nullable type, so an absent extra is stored as null.
        boxDetail = intent.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail?
        serviceType = intent.getSerializableExtra(BuyPageActivity.serviceTypeKey) as ServiceType?
        tvService = intent.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService?
        subscriptionType = intent.getSerializableExtra("ARGS_SUBSCRIPTION_TYPE") as SubscriptionType?
        val customArgs = Bundle()

        // The fragment gets an empty Bundle. It takes its data from the companion tvService and
        // NavConstants, not from its arguments.
        val mFragment = PurchaseOptionsFragment()
        mFragment.arguments = customArgs

        // Replacing into android.R.id.content makes the fragment the whole screen without
        // inflating a layout.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, mFragment).commit()


    }
}
