/*
 * Derives all four boundary queries from two abstract steps to the next or previous run position,
 * using SegmentFinder.DONE for none.
 */
package app.text.boundary

import android.text.SegmentFinder

abstract class BaseBoundaryFinder : BoundaryFinder {
    override fun nextStartBoundary(offset: Int): Int {
        val next = findNextRun(offset)
        return if (next == SegmentFinder.DONE) SegmentFinder.DONE else {
            // A forward boundary counts as a start only if another boundary follows it, so the
            // last one reports DONE; previousEndBoundary mirrors this at the first.
            if (findNextRun(next) == SegmentFinder.DONE) SegmentFinder.DONE else next
        }
    }

    override fun previousStartBoundary(offset: Int): Int {
        return findPreviousRun(offset)
    }

    override fun nextEndBoundary(offset: Int): Int {
        return findNextRun(offset)
    }

    override fun previousEndBoundary(offset: Int): Int {
        val previous = findPreviousRun(offset)
        return if (previous == SegmentFinder.DONE) SegmentFinder.DONE else {
            if (findPreviousRun(previous) == SegmentFinder.DONE) SegmentFinder.DONE else previous
        }
    }

    abstract fun findNextRun(offset: Int): Int

    abstract fun findPreviousRun(offset: Int): Int
}
