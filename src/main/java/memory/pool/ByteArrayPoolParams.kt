/*
 * Builds settings for an unbucketed byte-array pool with no soft cap and a hard cap taken from the
 * heap limit.
 */
package memory.pool

import com.facebook.imagepipeline.memory.PoolParams
import android.util.SparseIntArray

object ByteArrayPoolParams {
    private val bucketSizes = SparseIntArray(0)

    @JvmStatic
    fun create(): PoolParams {
        return PoolParams(
            0,
            computeMaxSize(),
            bucketSizes,
        )
    }

    /**
     * The heap limit is clamped to Int range, and dividing before multiplying avoids overflow, so
     * a 256 MiB heap gives 192 MiB.
     */
    private fun computeMaxSize(): Int {
        val maxMemory: Int =
            Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE.toLong()).toInt()
        return if (maxMemory > 16777216) {
            maxMemory / 4 * 3 // 3/4 of max available heap size
        } else maxMemory / 2 // 1/2 of available heap size
    }
}
