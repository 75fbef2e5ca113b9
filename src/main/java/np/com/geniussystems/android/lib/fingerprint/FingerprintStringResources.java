package np.com.geniussystems.android.lib.fingerprint;

/**
 * Holder class for the titleResId
 */
public final class FingerprintStringResources {

    /**
     * Not final, so any code may reassign it. Readers get the last value set.
     */
    public static int titleResId = 2131624096;
}
