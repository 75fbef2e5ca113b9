package activityresult

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    /**
     * Возвращает интент для запуска по входным данным [input].
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Преобразует код результата и полученный интент в выходное значение.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Возвращает синхронный результат, если он есть.
     *
     * @return [SynchronousResult] с результатом или `null`; по умолчанию всегда `null`.
     */
    public open fun getSynchronousResult(
        context: Context, input: I
    ): SynchronousResult<O>? {
        // By default there is no synchronous result. Subclasses may override this to return one
        // from the input.
        return null
    }

    /**
     * The wrapper lets a null output value be told apart from a null return, which means there is
     * no result.
     */
    public class SynchronousResult<T>(public val value: T)
}
