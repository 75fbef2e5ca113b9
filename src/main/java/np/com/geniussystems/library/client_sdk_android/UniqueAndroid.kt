package np.com.geniussystems.library.client_sdk_android

/**
 * The device's unique id (the ANDROID_ID the app reads at start), sent in every login request.
 */
object UniqueAndroid {
    @JvmStatic
    var ID: String = ""

    @JvmStatic
    @JvmName("assignID")
    fun setID(id: String) {
        ID = id
    }

    @JvmStatic
    @JvmName("readID")
    fun getID(): String = ID
}
