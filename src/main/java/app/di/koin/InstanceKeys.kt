/*
 * Joins getCachedName, qualifier value and scope qualifier with colons; a null qualifier leaves
 * the middle empty.
 */
package app.di.koin

import app.classname.getCachedName
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun keyOf(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier) =
    "${clazz.getCachedName()}:${qualifier?.value.orEmpty()}:$scopeQualifier"
