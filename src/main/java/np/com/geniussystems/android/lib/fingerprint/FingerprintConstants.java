/*
 * Empty final class that declares no fields or methods.
 */
package np.com.geniussystems.android.lib.fingerprint;

public final class FingerprintConstants {
}
