/*
 * Callbacks a pool can invoke for allocation, reuse, release, freeing and cap events, plus a link
 * to the pool itself.
 */
package memory.pool

import com.facebook.imagepipeline.memory.BasePool

/**
 * Receives events from a [BasePool]
 */
interface PoolEventListener {
    fun onSoftCapReached()

    fun onValueReused(size: Int)

    fun onAllocated(size: Int)

    fun onFreed(size: Int)

    fun onValueReleased(size: Int)

    fun setBasePool(basePool: BasePool<*>)

    fun onHardCapReached()
}
