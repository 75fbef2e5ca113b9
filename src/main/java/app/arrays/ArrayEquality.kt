/*
 * Compares nullable primitive arrays by content using Kotlin's contentEquals, so two nulls are
 * equal and one null against an array is not.
 */
package app.arrays

internal object ArrayEquality : ArrayUtilsBase() {

    // Array equality checks
    fun equalsShort(first: ShortArray?, second: ShortArray?) = first.contentEquals(second)
    fun equalsInt(first: IntArray?, second: IntArray?) = first.contentEquals(second)
    fun equalsByte(first: ByteArray?, second: ByteArray?) = first.contentEquals(second)
    fun equalsLong(first: LongArray?, second: LongArray?) = first.contentEquals(second)

}
