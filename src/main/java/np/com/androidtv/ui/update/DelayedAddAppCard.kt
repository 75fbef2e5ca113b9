/*
 * Suspends for one second, then passes the cards to runAddAppCard. Cancelling during the wait
 * skips the add.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.delay
import np.com.androidtv.utils.Card

internal suspend fun delayedAddAppCard(
    fragment: NewDesignFragment,
    cards: ArrayList<Card>
) {
    delay(1000)
    runAddAppCard(fragment, cards)
}
