package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The box's Widevine module for the tests (Robolectric's MediaDrm has no native side): it reports
 * software security, opens sessions and makes a licence request of a title's init data, to be sent
 * to the app's licence server.
 */
@Implements(MediaDrm::class)
class WidevineDevice {
    @Implementation
    fun getPropertyString(propertyName: String): String = if (propertyName == "securityLevel") "L3" else ""

    @Implementation
    protected fun openSessionNative(level: Int): ByteArray = byteArrayOf(1)

    @Implementation
    protected fun getKeyRequestNative(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optional: HashMap<String, String>?): MediaDrm.KeyRequest =
        ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            ReflectionHelpers.setField(it, "mData", init ?: ByteArray(0))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }
}
