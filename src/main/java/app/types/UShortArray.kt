package app.types

/**
 * Allows to manipulate with collection of [UShort] as with a primitive array of unsigned shorts while hiding the actual data type.
 */
@JvmInline
value class UShortArray(@PublishedApi internal val storage: ShortArray) : Collection<UShort> {

    /** Returns the array element at the given [index]. */
    operator fun get(index: Int): UShort = UShort(storage[index])

    override val size: Int
        get() = storage.size

    override operator fun contains(element: UShort): Boolean {
        // Use this to avoid boxing
        return storage.contains(element.data)
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // The is-check makes an element of another runtime type count as absent instead of failing
        // a cast; an empty collection returns true.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean = storage.size == 0

    override operator fun iterator(): Iterator<UShort> = UShortArrayIterator(storage)
    private class UShortArrayIterator(private val array: ShortArray) : Iterator<UShort> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // Past the end this throws NoSuchElementException carrying the index, which then equals
        // the array size.
        override fun next(): UShort = if (index < array.size) UShort(array[index++]) else throw NoSuchElementException(index.toString())
    }
}
