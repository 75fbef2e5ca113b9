package subscription

import subscriptionservice.SubscriptionService

/** The splash screen's name for the subscription check: the same call as SubscriptionService. */
interface SubscriptionPresenter : SubscriptionService
