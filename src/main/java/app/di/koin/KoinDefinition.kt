package app.di.koin

import modules.Module

/**
 * Keeps a factory together with the module it belongs to.
 */
data class KoinDefinition<R>(
    val module: Module,
    val factory: org.koin.core.instance.b_2<R>
)
