/*
 * A singleton comparator that swaps its operands to sort in descending order; reversed() returns
 * NaturalOrder, so reversing twice gives ascending order again.
 */
package app.comparators

internal object ReverseOrder : Comparator<Comparable<*>> {

    // Reverse comparison
    override fun compare(a: Comparable<*>, b: Comparable<*>): Int {
        return (b as Comparable<Any>).compareTo(a)
    }

    // Return natural order comparator
    override fun reversed(): Comparator<Comparable<*>> = NaturalOrder

}
