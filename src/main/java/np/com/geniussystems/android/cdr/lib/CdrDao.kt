/*
 * Declares storage for CDR entries: a suspending insert of resource and device fields, suspending
 * flush, non-suspending clear, and a last date that may be null.
 */
package np.com.geniussystems.android.cdr.lib

import java.util.Date

interface CdrDao {
    suspend fun insert(
        resId: String,
        resName: String,
        platform: String,
        model: String,
        version: String,
        serial: String,
        reseller_id: Int
    )

    suspend fun flush()

    fun clear()

    suspend fun getLastDate(): Date?
}
