package app.comparators

/**
 * maxOf(2, 7, 5) returns 7. With no other values, first is returned.
 */
fun maxOf(first: Int, vararg other: Int): Int {
    // Loop through remaining elements and keep the current maximum
    var max = first
    for (e in other) {
        max = Math.max(max, e)
    }
    return max
}
