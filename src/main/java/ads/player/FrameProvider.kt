package ads.player

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import androidx.leanback.widget.PlaybackSeekDataProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Seek-bar thumbnail provider that makes its frames off the main thread. Frames asked for are kept
 * in a cache of cacheSize; the frame after each one asked for is made ahead into a prefetch cache
 * of prefetchCacheSize. reset() cancels the pending work.
 */
abstract class FrameProvider(cacheSize: Int, prefetchCacheSize: Int) : PlaybackSeekDataProvider() {

    private class Task(val index: Int) {
        @Volatile
        var cancelled = false
    }

    private val cache = LruCache<Int, Bitmap>(cacheSize)
    private val prefetchCache = LruCache<Int, Bitmap>(prefetchCacheSize)
    private val pending = HashMap<Int, Task>()
    private val callbacks = HashMap<Int, ResultCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "frame-provider").apply { isDaemon = true } }
    private var timestamps: LongArray = LongArray(0)

    /**
     * Makes the frame at idx (position ms). Runs on a worker thread; null when the task was cancelled.
     */
    protected abstract fun createFrame(task: Any, idx: Int, position: Long): Bitmap?

    protected fun isCancelled(task: Any): Boolean = (task as Task).cancelled

    fun setTimestamps(timestamps: LongArray) {
        this.timestamps = timestamps
    }

    override fun getSeekPositions(): LongArray = timestamps

    override fun getThumbnail(index: Int, callback: ResultCallback) {
        val frame = cache.get(index) ?: prefetchCache.remove(index)
        if (frame != null) {
            cache.put(index, frame)
            callback.onThumbnailLoaded(frame, index)
        } else {
            callbacks[index] = callback
            load(index)
        }
        if (index + 1 < timestamps.size && cache.get(index + 1) == null && prefetchCache.get(index + 1) == null) {
            load(index + 1)
        }
    }

    private fun load(index: Int) {
        if (pending.containsKey(index)) return
        val task = Task(index)
        pending[index] = task
        executor.execute {
            val frame = if (task.cancelled) null else createFrame(task, index, timestamps[index])
            mainHandler.post { onFrameMade(task, frame) }
        }
    }

    private fun onFrameMade(task: Task, frame: Bitmap?) {
        if (pending[task.index] === task) pending.remove(task.index)
        if (task.cancelled || frame == null) return
        val callback = callbacks.remove(task.index)
        if (callback != null) {
            cache.put(task.index, frame)
            callback.onThumbnailLoaded(frame, task.index)
        } else {
            prefetchCache.put(task.index, frame)
        }
    }

    override fun reset() {
        for (task in pending.values) task.cancelled = true
        pending.clear()
        callbacks.clear()
        prefetchCache.evictAll()
    }
}
