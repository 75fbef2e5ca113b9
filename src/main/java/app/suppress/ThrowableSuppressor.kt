/*
 * Attaches one throwable to another as suppressed, using a Throwable.addSuppressed method found by
 * reflection, and supplies the Random that callers use. Both methods are open so that subclasses
 * can replace them.
 */
package app.suppress

import java.lang.reflect.Method
import kotlin.random.Random
import app.random.SecureRandomImpl

open class ThrowableSuppressor {

    // Throwable のメソッドをリフレクションで保持する
    private object ThrowableMethods {
        /**
         * Throwable.addSuppressed(Throwable)。見つからなければ null。
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            // A method matches on its name and on having a Throwable first parameter. The name
            // test runs first, so first() is only called on methods named addSuppressed.
            it.name == "addSuppressed" && it.parameterTypes.first() == Throwable::class.java
        }

        /**
         * Throwable.getSuppressed()。見つからなければ null。
         */
        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }

    /**
     * 例外を(suppressedとして)登録する。
     *
     * addSuppressed が見つからない場合は何もしない。
     *
     * @param cause このメソッドを呼び出す対象の例外
     * @param exception cause に登録する例外
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Errors raised inside addSuppressed, such as passing cause as its own exception, arrive
        // wrapped in InvocationTargetException.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return SecureRandomImpl()
    }
}
