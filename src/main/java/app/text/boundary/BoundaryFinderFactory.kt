/*
 * Picks the TextPaint-based finder on Android Q and later, else BreakIterator character
 * boundaries.
 */
package app.text.boundary

import android.os.Build
import android.text.TextPaint

fun create(
    sequence: CharSequence,
    paint: TextPaint
): BoundaryFinder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        TextPaintBoundaryFinder(sequence, paint)
    else
        BreakIteratorBoundaryFinder(sequence)
}
