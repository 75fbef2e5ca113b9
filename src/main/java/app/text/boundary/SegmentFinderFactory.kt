/*
 * Adapts any BoundaryFinder to the platform's android.text.SegmentFinder by delegating each of the
 * four boundary queries unchanged, so offsets and DONE values pass straight through.
 */
package app.text.boundary

import android.text.SegmentFinder

object SegmentFinderFactory {
    fun create(finder: BoundaryFinder): SegmentFinder {
        return object : SegmentFinder() {
            override fun nextEndBoundary(offset: Int): Int = finder.nextEndBoundary(offset)

            override fun nextStartBoundary(offset: Int): Int = finder.nextStartBoundary(offset)

            override fun previousEndBoundary(offset: Int): Int = finder.previousEndBoundary(offset)

            override fun previousStartBoundary(offset: Int): Int = finder.previousStartBoundary(offset)
        }
    }
}
