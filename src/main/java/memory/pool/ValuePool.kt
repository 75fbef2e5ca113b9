package memory.pool

/**
 * pop returns a nullable T, so callers must handle null.
 */
interface ValuePool<T> {

    /**
     * Releases the given value into the pool
     */
    fun release(value: T)

    /**
     * Gets the value size that will be stored with this value pool
     */
    fun getValueSize(value: T): Int

    /**
     * Gets a [T] for the given [elementSize]
     */
    fun get(elementSize: Int): T

    /**
     * Pops a [T] from the pool
     */
    fun pop(): T?
}
