/*
 * Builds two PasswordLoginModel requests around a UniqueAndroid.setID change and reads the first
 * back through Gson. device_unique_id must come from UniqueAndroid, and device_id from the fourth
 * constructor argument.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import com.google.gson.Gson
import com.google.gson.JsonParser
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordLoginModelTest {

    @Test
    fun aLoginRequestCarriesTheDeviceIdSetAtStart() {
        UniqueAndroid.setID("android-id-1")
        val first = PasswordLoginModel(7, "ram", "secret", "SER-1")
        UniqueAndroid.setID("android-id-2")
        val second = PasswordLoginModel(7, "ram", "secret", "SER-1")

        // The JSON is parsed back into an object so the check uses the serialized field names, not
        // the Kotlin property names.
        val json = JsonParser.parseString(Gson().toJson(first)).asJsonObject
        assertEquals("android-id-1", json.get("device_unique_id").asString)
        assertEquals("SER-1", json.get("device_id").asString)
        // The id is read when the request is built, so a later change reaches only later requests.
        assertEquals("android-id-2", second.deviceUniqueID)
        assertEquals("android-id-1", first.deviceUniqueID)
    }
}
