package concurrency

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors the app shares. background() runs its tasks one after another off the main thread,
 * so local database writes keep their order.
 */
object AppExecutors {
    private val background: Executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "app-background").apply { isDaemon = true }
    }

    @JvmStatic
    fun background(): Executor = background
}
