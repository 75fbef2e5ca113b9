/*
 * Caches each KClass's name from KoinPlatformTools in a map, computing and storing it on first
 * lookup.
 */
package app.classname

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.getCachedName() = cache.getOrElse(this) { computeName() }

fun KClass<*>.computeName() = KoinPlatformTools.getClassName(this).also { cache[this] = it }
