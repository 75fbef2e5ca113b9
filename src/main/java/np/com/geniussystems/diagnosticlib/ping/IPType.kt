/*
 * Three-way category: V4, V6, or OTHER for anything else.
 */
package np.com.geniussystems.diagnosticlib.ping

enum class IPType {
    V4,
    V6,
    OTHER
}
