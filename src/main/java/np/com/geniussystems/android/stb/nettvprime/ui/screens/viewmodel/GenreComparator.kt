package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import app.syvobex.SyvoBexCategory

class GenreComparator() : Comparator<SyvoBexCategory> {
    /**
     * Ascending order: the smaller priority value sorts first.
     */
    override fun compare(o: SyvoBexCategory, p: SyvoBexCategory): Int {
        return compareValues(o.priority, p.priority)
    }

}
