package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A handler object that rethrows the original exception.
 */
class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrows unchanged, so the corrupt read fails instead of replacing the stored data.
     */
    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
