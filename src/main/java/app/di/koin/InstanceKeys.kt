package app.di.koin

import app.classname.getCachedName
import qualifier.Qualifier
import reflect.ClassRef

/**
 * Key is name:qualifier:scope; a null qualifier leaves the middle empty, as name::scope.
 */
fun keyOf(clazz: ClassRef<*>, qualifier: Qualifier?, scopeQualifier: Qualifier) =
    "${getCachedName(clazz)}:${qualifier?.value.orEmpty()}:$scopeQualifier"
