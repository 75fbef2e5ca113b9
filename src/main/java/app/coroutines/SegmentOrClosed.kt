/*
 * Wraps either a segment or the CLOSED marker; toSegment raises an error when it holds CLOSED.
 */
package app.coroutines

@JvmInline
internal value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun toSegment(): S =
        if (value === CLOSED) error("Does not contain segment") else value as S

    fun isClosed(): Boolean =
        value === CLOSED
}
