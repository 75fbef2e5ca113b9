package app.di.koin

import app.functions.UnaryFunction
import app.types.UnitResult

/**
 * onClose defaults to null, so callers may leave it out.
 */
data class Callbacks<T>(
    val onClose: UnaryFunction<T, UnitResult>? = null
)
