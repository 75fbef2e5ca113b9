package np.com.geniussystems.android.mobile.iptv;

public final class BuildConfig {
}
