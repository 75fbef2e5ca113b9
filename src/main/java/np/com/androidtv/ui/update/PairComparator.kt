/*
 * Orders Pair arguments by their second component, read as a nullable Int, and a null second sorts
 * first. A non-Pair argument, or a second that is not an Int, throws.
 */
package np.com.androidtv.ui.update

import kotlin.Pair
import java.util.Comparator

class PairComparator<T> : Comparator<Any> {
    override fun compare(
        first: Any?,
        second: Any?
    ): Int {
        val firstIndex = (first as Pair<*, *>).second as Int?
        val secondIndex = (second as Pair<*, *>).second as Int?
        return compareValues(firstIndex, secondIndex)
    }
}
