package app.types

/**
 * A value class that represents an unsigned Short value.
 */
@JvmInline
value class UShort(val data: Short) : Comparable<UShort> {

    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: UShort): Int =
        (this.data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    /**
     * Masking with 0xFFFF prints the unsigned value, so Short -1 prints "65535".
     */
    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    companion object
}
