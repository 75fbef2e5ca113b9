/*
 * Converts a mixed, already sorted list into app-listing cards, then launches a coroutine that
 * passes them to the fragment after one second. Launch items are filtered before they become
 * cards. Dynamic menu entries become cards keyed by their slug, and any other item becomes a blank
 * card. The launched Job is returned so the caller can join or cancel it.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.LaunchItem
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.LaunchItemManager
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems

suspend fun CoroutineScope.addSortedApps(
    sortedList: List<Any>,
    launchItemManager: LaunchItemManager?,
    cards: ArrayList<Card>,
    fragment: NewDesignFragment
): Job {

    sortedList.forEachIndexed { index, any ->
        val card = Card()
        // The id is the position in sortedList, not in cards, so filtered items leave gaps. If
        // item 1 is skipped, the cards have ids 0 and 2.
        card.id = index.toString()
        when (any) {
            is LaunchItem -> {
                val launchItem: LaunchItem = any

                //safeguard to ensure that the apps are not included on the app list
                if(launchItem.packageName != "tv.mydex.max.dex" && !launchItem.launchIntent.component?.packageName.equals("np.com.geniussystems.stats", true)){
                    launchItem.run{
                        // Any component package starting with this prefix, in any case, is also
                        // excluded. A null component passes, because the check is compared with
                        // true.
                        if(launchIntent.component?.packageName?.startsWith("np.com.geniussystems", true) != true){
                            // The label and banner come from the manager's app item, or from the
                            // launch item itself when the manager is null or returns null. The
                            // package name always comes from the launch item.
                            val appItem = launchItemManager?.getAppItem(this.packageName) ?: this
                            card.title = appItem.label.toString()
                            card.extraText = this.packageName.toString()
                            card.banner = appItem.banner
                            card.packageName = this.packageName.toString()
                            card.type = Card.Type.APP_LISTING
                            cards.add(card)
                        }
                    }
                }
            }
            is DynamicMenuItems -> {
                card.title = any.name
                // A null icon becomes an empty image URL.
                card.imageUrl = any.icon ?: ""
                card.slug = any.slug
                card.type = Card.Type.APP_LISTING
                // This marker separates dynamic menu cards from installed-app cards, which share
                // the APP_LISTING type.
                card.extra = "dynamic-menu-card"
                card.packageName = any.slug
                cards.add(card)
            }
            else -> cards.add(card)
        }
    }
    return launch {
        delayedAddAppCard(fragment, cards)
    }
}
