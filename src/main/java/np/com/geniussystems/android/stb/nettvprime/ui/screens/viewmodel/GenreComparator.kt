/*
 * Orders categories by ascending priority when sorting genres.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import app.syvobex.SyvoBexCategory

class GenreComparator() : Comparator<SyvoBexCategory> {
    override fun compare(first: SyvoBexCategory, second: SyvoBexCategory): Int {
        // Equal priorities return 0, and sortedWith is stable, so ties keep their input order.
        return compareValues(first.priority, second.priority)
    }

}
