/*
 * Builds settings for a general byte pool with eleven power-of-two buckets from 1 KiB to 1 MiB.
 * The soft cap steps up with heap size, and the hard cap is a fraction of the heap.
 */
package memory.pool

import com.facebook.imagepipeline.memory.PoolParams
import android.util.SparseIntArray

object GeneralBytePoolParams {
    @JvmStatic
    fun create(): PoolParams {
        val bucketSizes = SparseIntArray()
        // Buckets up to 128 KiB keep five arrays each, and larger ones keep two.
        bucketSizes.put(1024, 5)
        bucketSizes.put(2048, 5)
        bucketSizes.put(4096, 5)
        bucketSizes.put(8192, 5)
        bucketSizes.put(16384, 5)
        bucketSizes.put(32768, 5)
        bucketSizes.put(65536, 5)
        bucketSizes.put(131072, 5)
        bucketSizes.put(262144, 2)
        bucketSizes.put(524288, 2)
        bucketSizes.put(1048576, 2)
        return PoolParams(
            computeMaxPoolSize(),
            computeMaxSizeSoft(),
            bucketSizes,
        )
    }

    /**
     * Unlike the byte-array pool, a heap of exactly 16 MiB takes the three-quarter branch here.
     */
    private fun computeMaxSizeSoft(): Int {
        val maxMemory: Int =
            Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE.toLong()).toInt()
        return if (maxMemory < 16777216) {
            maxMemory / 2 // 1/2 of available heap size
        } else maxMemory / 4 * 3 // 3/4 of max available heap size
    }

    /**
     * Steps by heap limit: under 16 MiB gives 3 MiB, under 32 MiB gives 6 MiB, and anything larger
     * gives 12 MiB.
     */
    private fun computeMaxPoolSize(): Int {
        val maxMemory: Int =
            Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE.toLong()).toInt()
        return if (maxMemory < 16777216) {
            3145728
        } else if (maxMemory < 33554432) {
            6291456
        } else 12582912 // Max 12MiB
    }
}
