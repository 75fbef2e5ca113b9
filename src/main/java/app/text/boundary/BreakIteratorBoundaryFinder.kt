/*
 * Supplies run positions from a Java character BreakIterator over the text's string form;
 * following and preceding return BreakIterator.DONE, which is -1 like SegmentFinder.DONE.
 */
package app.text.boundary

import java.text.BreakIterator

class BreakIteratorBoundaryFinder(
    private val text: CharSequence
): BaseBoundaryFinder() {

    private val breakIterator = BreakIterator.getCharacterInstance().apply {
        setText(text.toString())
    }

    override fun findNextRun(offset: Int): Int = breakIterator.following(offset)

    override fun findPreviousRun(offset: Int): Int = breakIterator.preceding(offset)
}
