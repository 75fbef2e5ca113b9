/*
 * Moves an offset to the nearest word boundary with WordIterator: the raw next or previous
 * boundary decides whether to seek a word start or end, and a -1 result leaves the offset
 * unchanged.
 */
package app.text.boundary

fun nextWordBoundary(
    wordIterator: WordIterator,
    offset: Int,
): Int {
    val found = if (wordIterator.isWordStart(wordIterator.nextBoundary(offset)))
        wordIterator.followingWordStart(offset)
    else
        wordIterator.followingWordEnd(offset)
    return if (found == -1) {
        offset
    } else {
        found
    }
}

fun previousWordBoundary(
    wordIterator: WordIterator,
    offset: Int
): Int {
    val found = if (wordIterator.isWordEnd(wordIterator.previousBoundary(offset)))
        wordIterator.precedingWordEnd(offset)
    else
        wordIterator.precedingWordStart(offset)

    return if (found == -1) {
        offset
    } else {
        found
    }
}
