/*
 * Pairs a Koin module with an instance factory producing R.
 */
package app.di.koin

import org.koin.core.module.Module

data class KoinDefinition<R>(
    val module: Module,
    val factory: org.koin.core.instance.InstanceFactory<R>
)
