/*
 * Fetches the box's subscription asynchronously through Retrofit and publishes the outcome through
 * SubscriptionStatus's live data. Values are posted rather than set, so the callback thread does
 * not matter.
 */
package subscriptionservice

import app.errors.SdkConfig
import app.subscription.SubscriptionStatus
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the backend for the box's subscription. A reply fills SubscriptionStatus (info, subscribed
 * = not expired); a failed call leaves the info empty, which the gates treat as "info missing".
 */
class SubscriptionServiceImpl : SubscriptionService {
    override fun getSubscriptionInfo(resellerId: String, subscriberId: String, serial: String) {
        // A new Retrofit client is built on every call from SdkConfig's current base URL.
        RetrofitClient.buildRetrofit(SdkConfig.getBaseUrl()).create(ApiInterface::class.java)
            .getSubscriptionInfo(resellerId, subscriberId, serial)
            .enqueue(object : Callback<SubscriptionInfoModel> {
                override fun onResponse(call: Call<SubscriptionInfoModel>, response: Response<SubscriptionInfoModel>) {
                    val info = response.body()
                    // A successful status with an empty body takes the failure branch.
                    if (response.isSuccessful && info != null) {
                        SubscriptionStatus.getSubscriptionInfo().postValue(info)
                        // Only isExpiry equal to 1 posts false; 0 or any other value counts as
                        // subscribed.
                        SubscriptionStatus.getSubscribed().postValue(info.isExpiry != 1)
                    } else {
                        // Info is not posted here, so it keeps whatever value it held before.
                        SubscriptionStatus.getSubscribed().postValue(false)
                    }
                }

                override fun onFailure(call: Call<SubscriptionInfoModel>, t: Throwable) {
                    // Network errors end the same way as an unsuccessful reply.
                    SubscriptionStatus.getSubscribed().postValue(false)
                }
            })
    }
}
