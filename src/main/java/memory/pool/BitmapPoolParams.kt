/*
 * Builds Fresco pool settings for bitmaps: a 4 MiB soft cap, a hard cap of 4 MiB per processor,
 * and buckets that each keep one bitmap per processor.
 */
package memory.pool

import com.facebook.imagepipeline.memory.PoolParams
import android.util.SparseIntArray

object BitmapPoolParams {
    private val cpuCount = Runtime.getRuntime().availableProcessors()

    @JvmStatic
    fun createBucketSizes(min: Int, max: Int, cpuCount: Int): SparseIntArray {
        val bucketSizes = SparseIntArray()
        var currentSize = min
        while (currentSize <= max) {
            bucketSizes.put(currentSize, cpuCount)
            currentSize *= 2
        }
        return bucketSizes
    }

    @JvmStatic
    fun create(): PoolParams {
        return PoolParams(
            4194304,
            cpuCount * 4194304,
            createBucketSizes(131072, 4194304, cpuCount),
            131072,
            4194304,
            cpuCount,
        )
    }
}
