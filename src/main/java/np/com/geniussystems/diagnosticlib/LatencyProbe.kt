/*
 * Declares one measurement that returns latency to a possibly null host as a Long.
 */
package np.com.geniussystems.diagnosticlib

interface LatencyProbe {
    fun measureLatency(host: String?): Long
}
