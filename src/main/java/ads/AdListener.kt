package ads

/**
 * Listener that an AdView hands its ad events to (AdView.setListener): the ad shown, or its load
 * failed. Both default to nothing, so a caller overrides only the one it needs.
 */
interface AdListener {
    fun onAdLoaded() {}

    fun onAdFailedToLoad(message: String?) {}
}
