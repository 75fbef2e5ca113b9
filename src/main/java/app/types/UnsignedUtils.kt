package app.types

/**
 * Flipping the sign bit maps unsigned order onto signed order, so -1 (0xFFFFFFFF) compares greater
 * than 1.
 */
inline fun compareUInt(value: Int, other: Int): Int = (value xor Int.MIN_VALUE).compareTo(other xor Int.MIN_VALUE)

/**
 * The top 53 bits times 2048 plus the low 11 bits keep the result non-negative; -1 gives about
 * 1.8446744073709552E19.
 */
internal fun ulongToDouble(value: Long): Double {
    // Treats the bits of value as an unsigned 64-bit number
    return ((value ushr 11).toDouble() * 2048.0) + (value and 0x7FF).toDouble()
}

internal fun ulongToString(value: Long, base: Int): String {
    if (value >= 0) return value.toString(base)
    // Halve first so the unsigned value fits a signed division, then correct the remainder
    val radix = base.toLong()
    var quotient = (value ushr 1) / radix shl 1
    var rem = value - quotient * radix
    if (rem >= radix) {
        rem -= radix
        quotient += 1
    }
    return quotient.toString(base) + rem.toString(base)
}

// compareULong uses general compare
inline fun compareULong(value: Long, other: Long): Int =
    (value xor Long.MIN_VALUE).compareTo(other xor Long.MIN_VALUE)
