/*
 * Interface giving the next or previous segment start or end from an offset.
 */
package app.text.boundary

interface BoundaryFinder {
    fun nextStartBoundary(offset: Int): Int

    fun previousStartBoundary(offset: Int): Int

    fun nextEndBoundary(offset: Int): Int

    fun previousEndBoundary(offset: Int): Int
}
