/*
 * Exposes one shared EmptyHolder object through the read-only empty property.
 */
package app.holder

object Holder {
    private val EMPTY: EmptyHolder = EmptyHolder
    val empty: EmptyHolder
        get() = Holder.EMPTY

    object EmptyHolder
}
