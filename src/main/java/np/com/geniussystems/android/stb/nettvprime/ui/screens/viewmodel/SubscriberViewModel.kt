/*
 * Keeps the latest subscriber detail and subscription info in two private flows, each null until
 * its setter runs. Each setter replaces the whole value, and the two values are set independently.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel

@HiltViewModel
class SubscriberViewModel @Inject constructor(
) : ViewModel() {

    private var _subscriberDetail = MutableStateFlow<SubscriberDetailModel?>(null)
    private val subscriberDetail: StateFlow<SubscriberDetailModel?> = _subscriberDetail

    /**
     * Assigning a value equal to the current one emits nothing to collectors.
     */
    fun setSubscriberDetail(model: SubscriberDetailModel) {
        _subscriberDetail.value = model
    }

    private var _subscriptionInfo = MutableStateFlow<SubscriptionInfoModel?>(null)
    /**
     * Read through subscriptionInfo, which is bound to the flow created here even though the
     * backing property is a var.
     */
    private val subscriptionInfo: StateFlow<SubscriptionInfoModel?> = _subscriptionInfo

    fun setSubscriptionInfo(model: SubscriptionInfoModel) {
        _subscriptionInfo.value = model
    }
}
