package app.comparators

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // At least one selector is required. An empty list throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a: T, b: T ->
        compareWithSelectors(selectors, a, b)
    }
}

private fun <T> compareWithSelectors(
    selectors: Array<out (T) -> Comparable<*>?>,
    a: T,
    b: T
): Int {
    // Compare two objects using an array of selector functions
    return compareBySelectors(a, b, selectors)
}

/**
 * Nulls sort first, so compareValues(null, 3) is -1. The same instance gives 0 without calling
 * compareTo.
 */
fun <T : Comparable<*>?> compareValues(a: T, b: T): Int {
    // Compare two values using their natural ordering
    return when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }
}

private fun <T> compareBySelectors(
    a: T,
    b: T,
    selectors: Array<out (T) -> Comparable<*>?>
): Int {
    // Compare two objects by applying each selector and comparing their values
    for (selector in selectors) {
        val v1 = selector(a)
        val v2 = selector(b)
        // The first selector that gives different values decides. Later selectors only break ties.
        val diff = compareValues(v1, v2)
        if (diff != 0) {
            return diff
        }
    }
    return 0
}

/**
 * Returns the shared NaturalOrder singleton through an unchecked cast.
 */
fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // Returns a comparator that compares over the object's natural ordering.
    return NaturalOrder as Comparator<T>
}
