package np.com.geniussystems.android.lib.fingerprint;

/**
 * Holder class for the iconResId
 */
public final class FingerprintIconResources {

    /**
     * Not final, so any code may reassign it. Readers get the last value set.
     */
    public static int iconResId = 2131428830;
}
