package app.classname

import naming.ClassNameResolver
import types.TypeDescriptor

private val cache: MutableMap<TypeDescriptor<*>, String> = ClassNameResolver.defaultNames()

/**
 * A miss computes the name, and computeName stores it, so later lookups hit the cache.
 */
fun TypeDescriptor<*>.getCachedName() = cache.getOrElse(this) { computeName() }

fun TypeDescriptor<*>.computeName() = ClassNameResolver.resolveName(this).also { cache[this] = it }
