/*
 * Hands the launcher's apps to the fragment as cards, but only when the manager exists and its
 * item list is non-empty. The cards are added about one second later in a coroutine started on
 * this scope.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.LaunchItemManager

fun CoroutineScope.addAppItems(
    launchItemManager: LaunchItemManager?,
    fragment: NewDesignFragment,
    cards: ArrayList<Card>
) {
    // A null manager or a null item list ends the function before any coroutine is launched.
    val itemList = launchItemManager?.itemList ?: return
    if (itemList.isNotEmpty()) {
        val currentItems = launchItemManager.itemList ?: return
        currentItems.forEach {
            if (it?.packageName != "tv.mydex.max.dex" && !it?.launchIntent?.component?.packageName.equals("np.com.geniussystems.stats", true) && it != null) {
                // the result of this prefix check is not used
                it.launchIntent?.component?.packageName?.startsWith("np.com.geniussystems.android.atv.launcher", true)
            }
        }
        // The launch is not awaited, so the caller cannot assume the cards list has been filled
        // when this returns.
        launch {
            delayedAddAppCards(fragment, cards)
        }
    }
}
