package app.types

/**
 * Flipping the sign bit maps unsigned order onto signed order, so -1 (0xFFFFFFFF) compares greater
 * than 1.
 */
inline fun compareUInt(value1: Int, other: Int): Int = (value1 xor Int.MIN_VALUE).compareTo(other xor Int.MIN_VALUE)

/**
 * The top 53 bits times 2048 plus the low 11 bits keep the result non-negative; -1 gives about
 * 1.8446744073709552E19.
 */
internal fun ulongToDouble(value1: Long): Double {
    // Treats the bits of value1 as an unsigned 64-bit number
    return ((value1 ushr 11).toDouble() * 2048.0) + (value1 and 0x7FF).toDouble()
}

internal fun ulongToString(value1: Long, base: Int): String {
    if (value1 >= 0) return value1.toString(base)
    // Halve first so the unsigned value fits a signed division, then correct the remainder
    val radix = base.toLong()
    var quotient = (value1 ushr 1) / radix shl 1
    var rem = value1 - quotient * radix
    if (rem >= radix) {
        rem -= radix
        quotient += 1
    }
    return quotient.toString(base) + rem.toString(base)
}

// compareULong uses general compare
inline fun compareULong(value1: Long, other: Long): Int =
    (value1 xor Long.MIN_VALUE).compareTo(other xor Long.MIN_VALUE)
