package app.text.boundary

import android.graphics.Paint
import android.text.TextPaint

/**
 * Steps with Paint.getTextRunCursor over the whole text in left-to-right context, returning the
 * next or previous valid cursor position after or before the offset for this paint.
 */
class TextPaintBoundaryFinder(
    private val text: CharSequence,
    private val paint: TextPaint
): BaseBoundaryFinder() {
    override fun findNextRun(offset: Int): Int {
        return paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_AFTER)
    }

    override fun findPreviousRun(offset: Int): Int {
        return paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_BEFORE)
    }
}
