package subscriptionservice

/** Loads the box's subscription state into SubscriptionStatus, which the subscription gates read. */
interface SubscriptionService {
    fun getSubscriptionInfo(resellerId: String, subscriberId: String, serial: String)
}
