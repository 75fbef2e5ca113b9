/*
 * Keeps subscription state for the whole process in three LiveData holders inside a singleton
 * object. Callers receive the mutable holders and set values themselves, and the check methods
 * read subscriptionInfo's current value. Before anything is set, isSubscribed is false and
 * errorMessage holds a default text.
 */
package app.subscription

import androidx.lifecycle.MutableLiveData
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel

object SubscriptionStatus {
    private var subscriptionInfo = MutableLiveData<SubscriptionInfoModel>()
    private var errorMessage : MutableLiveData<String> = MutableLiveData("Primary Package not subscribed.")
    private var isSubscribed : MutableLiveData<Boolean> = MutableLiveData(false)


    fun getSubscriptionInfo(): MutableLiveData<SubscriptionInfoModel> {
        return subscriptionInfo
    }

    fun getSubscribed(): MutableLiveData<Boolean> {
        return isSubscribed
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    /**
     * No info, or any isExpiry value other than 1, counts as not expired.
     */
    fun isExpired(): Boolean {
        return (
                subscriptionInfo.value != null &&
                        subscriptionInfo.value?.isExpiry == 1
                )
    }

    /**
     * Returns null when there is no info or no expiryDate, and otherwise true only if the parsed
     * time is before now; a string that does not match the pattern makes parse throw
     * ParseException.
     */
    fun isExpiredByDate(): Boolean?{
        val dateFormat = SimpleDateFormat("yyy-MM-dd hh:mm:ss",
            Locale.getDefault()
        )
        val date : Date? = subscriptionInfo.value?.expiryDate?.let {
            dateFormat.parse(it)
        }
        val expiryDate = date?.let { Timestamp(it.time) }
        return expiryDate?.before(Timestamp(System.currentTimeMillis()))
    }

    fun isInfoMissing(): Boolean{
        return subscriptionInfo.value == null
    }

    fun getMessage(): String{
        return subscriptionInfo.value?.message ?: "Your subscription has expired."
    }

    fun getExpiryMessage(): String{
        return "Error: Your package has expired on " +
                "${subscriptionInfo.value?.expiryDate}, " + "so please purchase package to open the app!"
    }
}
