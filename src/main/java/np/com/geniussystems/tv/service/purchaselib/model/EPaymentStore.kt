/*
 * Immutable, serializable payment request that bundles the subscriber and reseller identity, the
 * resource and quantity, the subscription model, the service type and the chosen payment gateway.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import java.io.Serializable

import np.com.geniussystems.tv.service.purchaselib.ServiceType

/**
 * Only configId and coupon have defaults, 0 and an empty string, so every other field must be
 * supplied when an instance is built.
 */
@Keep
data class EPaymentStore(
    val token: String,
    val baseURL: String,
    val resellerName: String,
    val resellerId: Int,
    val subscriberID: Int,
    val serial:String,
    val quantity: Int,
    val resourceID: Int,
    val subscriptionModel: String,
    val serviceType: ServiceType,
    val paymentGateWay:String,
    val configId:Int? = 0,
    val coupon:String? =""
): Serializable
