package app.diagnostics

import java.lang.reflect.Method

/**
 * Bridges to the internal CloseGuard class to detect resource leaks.
 */
internal class CloseGuardHelper(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    /**
     * Initializes a new CloseGuard for the specified closable using the specified closer.
     * Returns null if CloseGuard is unavailable.
     */
    fun open(closer: String): Any? {
        // openMethod is non-null whenever getMethod is, because create sets all three or none.
        if (getMethod != null) {
            try {
                // Returns null if any reflective call throws.
                val closeGuardInstance = getMethod.invoke(null)
                openMethod!!.invoke(closeGuardInstance, closer)
                return closeGuardInstance
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Warns if the resource is still open.
     * Will do nothing if CloseGuard is unavailable.
     */
    fun warnIfOpen(closeGuard: Any?): Boolean {
        // True means the call completed, not that a leak was reported.
        var warned = false
        if (closeGuard != null) {
            try {
                warnIfOpenMethod!!.invoke(closeGuard)
                warned = true
            } catch (e: Exception) {
            }
        }
        return warned
    }

    companion object {
        /**
         * Any failed lookup resets all three methods to null, so the helper either has every
         * CloseGuard method or none. With none, open returns null and warnIfOpen returns false.
         */
        fun create(): CloseGuardHelper {
            var getMethod: Method? = null
            var openMethod: Method? = null
            var warnIfOpenMethod: Method? = null
            try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethod = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
            } catch (ignored: Exception) {
                getMethod = null
                openMethod = null
                warnIfOpenMethod = null
            }
            return CloseGuardHelper(getMethod, openMethod, warnIfOpenMethod)
        }
    }
}
