/*
 * Each query walks WordIterator boundaries one at a time in its direction until the character on
 * the segment's side is not whitespace: the character at the boundary for starts, the one just
 * before it for ends. The text edges stop the walk with SegmentFinder.DONE where indexing text
 * would go out of range.
 */
package app.text.boundary

import android.text.SegmentFinder

/**
 * [BoundaryFinder] built on the word iterator's boundaries that skips
 * boundaries adjacent to whitespace.
 */
class WhitespaceBoundaryFinder(
    private val text: CharSequence,
    private val wordIterator: WordIterator
): BoundaryFinder {
    override fun nextStartBoundary(offset: Int): Int {
        var nextStart = offset
        while(true) {
            nextStart = wordIterator.nextBoundary(nextStart)
            if (nextStart == SegmentFinder.DONE) {
                return SegmentFinder.DONE
            }
            // At the text end no character can start a segment, so report DONE instead of reading
            // text[length].
            if (nextStart == text.length) {
                return SegmentFinder.DONE
            }
            // E.g. in "hi there", if boundaries 2 and 3 are reported, 2 sits on the space and is
            // skipped, so 3 is returned.
            if (!Character.isWhitespace(text[nextStart])) {
                return nextStart
            }
        }
    }

    override fun previousStartBoundary(offset: Int): Int
    {
        var previousStart = offset
        while (true) {
            previousStart = wordIterator.previousBoundary(previousStart)
            if (previousStart == SegmentFinder.DONE) {
                return SegmentFinder.DONE
            }
            if (!Character.isWhitespace(text[previousStart])) {
                return previousStart
            }
        }
    }

    override fun nextEndBoundary(offset: Int): Int
    {
        var nextEnd = offset
        while (true) {
            nextEnd = wordIterator.nextBoundary(nextEnd)
            if (nextEnd == SegmentFinder.DONE) {
                return SegmentFinder.DONE
            }
            // An end counts only if the character just before it is not whitespace; boundary 3 in
            // "hi there" follows the space and is skipped.
            if (!Character.isWhitespace(text[nextEnd - 1])) {
                return nextEnd
            }
        }
    }

    override fun previousEndBoundary(offset: Int): Int
    {
        var previousEnd = offset
        while (true) {
            previousEnd = wordIterator.previousBoundary(previousEnd)
            if (previousEnd == SegmentFinder.DONE) {
                return SegmentFinder.DONE
            }
            // Boundary 0 has no character before it, so nothing can end there.
            if (previousEnd == 0) {
                return SegmentFinder.DONE
            }
            if (!Character.isWhitespace(text[previousEnd - 1])) {
                return previousEnd
            }
        }
    }

}
