package app.collections

/**
 * contains and remove are final, so every entry lookup and removal goes through matchesEntry and
 * removeEntry.
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    final override operator fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    /** Checks whether the given entry is present in this set. */
    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean

    /** Removes the given entry from this set. */
    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
