/*
 * Defines five fixed service kinds, with no data beyond each entry's name.
 */
package np.com.geniussystems.tv.service.purchaselib

enum class ServiceType {
    CHANNEL, MOVIES, PACKAGE, ZENOCX, TV_SHOWS
}
