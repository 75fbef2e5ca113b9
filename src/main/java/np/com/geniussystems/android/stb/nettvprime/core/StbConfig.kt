package np.com.geniussystems.android.stb.nettvprime.core

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The name of the launcher's shared preferences (the RemotePreferences authority) this app reads.
 */
@Singleton
class StbConfig @Inject constructor(val preferencesName: String)
