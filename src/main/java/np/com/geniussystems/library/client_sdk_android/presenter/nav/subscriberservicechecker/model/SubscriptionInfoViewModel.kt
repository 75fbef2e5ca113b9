/*
 * A ViewModel that, when constructed, takes the MutableLiveData of SubscriptionInfoModel returned
 * by SubscriptionStatus.getSubscriptionInfo() and holds it privately for as long as the ViewModel
 * lives.
 */
package np.com.geniussystems.library.client_sdk_android.presenter.nav.subscriberservicechecker.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.subscription.SubscriptionStatus

import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel

class SubscriptionInfoViewModel : ViewModel() {
    private var subscriptionInfo: MutableLiveData<SubscriptionInfoModel> = SubscriptionStatus.getSubscriptionInfo()
}
