package app.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.loop
import kotlinx.coroutines.I0_2

// The bits from this shift up count the pointers, the bits below it count the cleaned slots.
private const val POINTERS_SHIFT = 16

/**
 * The counter packs pointers above POINTERS_SHIFT and cleaned slots below, so 2 pointers and 3
 * cleaned slots give 2 * 65536 + 3 = 131075.
 */
internal abstract class Segment<S : Segment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : LinkedListNode<S>(prev), I0_2 {

    /**
     * Equal to maxSlots only with zero pointers and every slot cleaned.
     */
    override val isRemoved get() = cleanedAndPointers.value == maxSlots && !isTail

    private val cleanedAndPointers = atomic(pointers shl POINTERS_SHIFT)

    /**
     * True when dropping this pointer leaves a fully cleaned segment that is not the tail.
     */
    fun tryDecrementPointers(): Boolean =
        cleanedAndPointers.addAndGet(-(1 shl POINTERS_SHIFT)) == maxSlots && !isTail

    /**
     * The number of slots in this segment.
     */
    abstract val maxSlots: Int

    // Counts one more cleaned slot and removes the segment once all slots are cleaned.
    fun incrementPointers() {
        val p = cleanedAndPointers.incrementAndGet()
        if (p == maxSlots) remove()
    }

    /**
     * Refuses once the segment counts as removed; a failed compareAndSet retries with the fresh
     * value.
     */
    fun tryIncrementPointers(): Boolean =
        cleanedAndPointers.loop { cur ->
            if (cur == maxSlots && !isTail) return false
            if (cleanedAndPointers.compareAndSet(cur, cur + (1 shl POINTERS_SHIFT)))
                return true
        }

    abstract fun onSlotCleared(index: Int, cause: Throwable?, context: CoroutineContext)
}
