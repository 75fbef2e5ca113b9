/*
 * Holds an optional handler that receives the closed value.
 */
package app.di.koin


data class Callbacks<T>(
    val onClose: Function1<T, Unit>? = null
)
