package app.classname

import org.koin.mp.KoinPlatformTools as ClassNameResolver
import kotlin.reflect.KClass as TypeDescriptor

private val cache: MutableMap<TypeDescriptor<*>, String> = ClassNameResolver.safeHashMap()

/**
 * A miss computes the name, and computeName stores it, so later lookups hit the cache.
 */
fun TypeDescriptor<*>.getCachedName() = cache.getOrElse(this) { computeName() }

fun TypeDescriptor<*>.computeName() = ClassNameResolver.getClassName(this).also { cache[this] = it }
