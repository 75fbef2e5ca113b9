package app.di.koin

import kotlin.Function1 as UnaryFunction
import kotlin.Unit as UnitResult

/**
 * onClose defaults to null, so callers may leave it out.
 */
data class Callbacks<T>(
    val onClose: UnaryFunction<T, UnitResult>? = null
)
