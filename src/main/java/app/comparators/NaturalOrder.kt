package app.comparators

/**
 * Neither argument may be null. reversed() returns the ReverseOrder singleton.
 */
internal object NaturalOrder : Comparator<Comparable<*>> {

    // Natural order comparison
    override fun compare(a: Comparable<*>, b: Comparable<*>): Int {
        return (a as Comparable<Any>).compareTo(b)
    }

    // Return reverse order comparator
    override fun reversed(): Comparator<Comparable<*>> = ReverseOrder

}
