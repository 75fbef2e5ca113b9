package np.com.geniussystems.lib.systemstats.otaupdate;

/**
 * Empty marker class.
 */
public final class OtaUpdateMarker {
}
