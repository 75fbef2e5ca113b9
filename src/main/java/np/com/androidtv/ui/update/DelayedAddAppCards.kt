/*
 * After a one-second suspend, adds the fragment's dynamic menu cards first and then the app cards,
 * both working on the same list.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.delay
import np.com.androidtv.utils.Card

internal suspend fun delayedAddAppCards(
    fragment: NewDesignFragment,
    cards: ArrayList<Card>
) {
    delay(1000)
    runAddDynamicMenuCards(fragment, fragment.getDynamicMenuItems(), cards)
    runAddAppCard(fragment, cards)
}
