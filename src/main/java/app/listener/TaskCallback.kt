/*
 * Interface with three callbacks: a result value, a start-end range, and a reset.
 */
package app.listener

interface TaskCallback {
    fun onResult(result: Any?)
    fun onRangeChanged(start: Int, end: Int)
    fun onReset()
}
