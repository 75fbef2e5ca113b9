package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

/**
Passed in intent as arg
 */
enum class SubscriptionType {
    /**
     * Read from the ARGS_SUBSCRIPTION_TYPE extra into BuyPageActivity.subscriptionType.
     */
    CHANNEL_SUBSCRIPTION, PACKAGE_SUBSCRIPTION, MOVIE_SUBSCRIPTION, TV_SHOW_SUBSCRIPTION
}
