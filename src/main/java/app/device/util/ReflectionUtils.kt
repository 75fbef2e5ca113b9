package app.device.util

/**
 * Calls a static method found by name, for platform classes that are hidden from the SDK
 * (android.os.SystemProperties). Each argument's own class picks the parameter types.
 */
object ReflectionUtils {
    fun invokeStatic(className: String, methodName: String, vararg args: Any): Any? {
        val method = Class.forName(className)
            .getMethod(methodName, *args.map { it.javaClass }.toTypedArray())
        return method.invoke(null, *args)
    }
}
