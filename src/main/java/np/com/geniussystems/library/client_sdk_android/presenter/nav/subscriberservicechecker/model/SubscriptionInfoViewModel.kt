package np.com.geniussystems.library.client_sdk_android.presenter.nav.subscriberservicechecker.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2

import app.subscription.SubscriptionStatus

import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel

class SubscriptionInfoViewModel : ViewModel() {
    /**
     * Initialised from SubscriptionStatus.subscriptionInfo when the view model is created.
     */
    private var subscriptionInfo: x_2<SubscriptionInfoModel> = SubscriptionStatus.subscriptionInfo
}
