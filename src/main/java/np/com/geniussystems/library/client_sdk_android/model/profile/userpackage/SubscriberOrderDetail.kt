/*
 * One order line of a subscription, nested in UserPackageModel's subscriber_order_detail list,
 * giving its type, expiry date and a duration counted in unit.
 */
package np.com.geniussystems.library.client_sdk_android.model.profile.userpackage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubscriberOrderDetail(var id: Int,
                                 @SerializedName("subscribed_type")
                                 var subscribedType:String,
                                 @SerializedName("expiry_date")
                                 var expiryDate:String,
                                 var duration:Int,
                                 var unit:String,
                                 var subscriberOrderId:Int


):Serializable
