/*
 * Records a suppressed exception with Throwable.addSuppressed when the Android SDK level is at
 * least 19 or cannot be read, and otherwise uses the parent implementation. The level is read once
 * by reflection and kept in a singleton holder.
 */
package app.compat

open class ThrowableSuppressor : app.suppress.ThrowableSuppressor() {
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is used from API level 19 on
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        val sdkInt = SdkVersionHolder.instance.sdkInt
        // A null level passes the check, so e.g. 18 fails for 19.
        return sdkInt == null || sdkInt >= sdkVersion
    }

    private class SdkVersionHolder private constructor() {
        companion object {
            val instance = SdkVersionHolder()
        }

        /**
         * Null when the reflective lookup throws, the field is not an Int, or the value is not
         * positive.
         */
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            versionClass.getField("SDK_INT").get(null) as? Int
        } catch (throwable: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
