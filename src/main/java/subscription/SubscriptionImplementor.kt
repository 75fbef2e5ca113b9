package subscription

import subscriptionservice.SubscriptionService
import subscriptionservice.SubscriptionServiceImpl

/** Loads the box's subscription into SubscriptionStatus through SubscriptionServiceImpl. */
class SubscriptionImplementor : SubscriptionPresenter, SubscriptionService by SubscriptionServiceImpl()
