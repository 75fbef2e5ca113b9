/*
 * One package purchase decoded from JSON, carrying its subscriber_stb_id link, purchase and user
 * types, creation fields and its nested order lines. Gson builds the subscriberOrderDetails list
 * as SubscriberOrderDetail objects from the declared generic type. Because both classes are
 * Serializable, the whole tree can be passed in an Intent or Bundle.
 */
package np.com.geniussystems.library.client_sdk_android.model.profile.userpackage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * status is the only nullable property here, so readers must check it for null before use.
 */
@Keep
data class UserPackageModel(var id:Int,
                            @SerializedName("subscriber_stb_id")
                            var subscriberStbId:Int,
                            var name:String,
                            @SerializedName("subscribed_type")
                            var subscribedType:String,
                            @SerializedName("transaction_id")
                            var transactionId:String,
                            @SerializedName("purchase_type")
                            var purchaseType:String,
                            @SerializedName("user_type")
                            var userType:String,
                            @SerializedName("status")
                            var status:String?,
                            @SerializedName("created_at")
                            var createdAt:String,
                            @SerializedName("created_by")
                            var createdBy:String,
                            @SerializedName("subscriber_order_detail")
                            var subscriberOrderDetails:List<SubscriberOrderDetail>):Serializable
