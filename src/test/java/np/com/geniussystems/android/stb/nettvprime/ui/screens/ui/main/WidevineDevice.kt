package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The box's Widevine module for the tests (Robolectric's MediaDrm has no native side): it reports software security. */
@Implements(MediaDrm::class)
class WidevineDevice {
    @Implementation
    fun getPropertyString(propertyName: String): String = if (propertyName == "securityLevel") "L3" else ""
}
