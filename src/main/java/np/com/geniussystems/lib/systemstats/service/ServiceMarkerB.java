package np.com.geniussystems.lib.systemstats.service;

/**
 * Empty marker class.
 */
public final class ServiceMarkerB {
}
