/*
 * A callback that receives either a keyed map of string stats or an error string.
 */
package app.repository

interface StatsListener {

    fun onStats(
        key: String,
        value: Map<String, String>
    )
    fun onError(it: String)

}
