/*
 * Settings for a small byte pool with one 16 KiB bucket of five arrays, an 80 KiB soft cap and a 1
 * MiB hard cap.
 */
package memory.pool

import com.facebook.imagepipeline.memory.PoolParams
import android.util.SparseIntArray

object SmallByteArrayPoolParams {

    @JvmStatic
    fun create(): PoolParams {
        val bucketSizes = SparseIntArray()
        bucketSizes.put(16384, 5)

        return PoolParams(
            81920,
            1048576,
            bucketSizes,
        )
    }
}
