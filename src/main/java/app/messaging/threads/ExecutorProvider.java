/*
 * Hands out the executor factory held in a volatile static slot. The slot starts as a default that
 * builds one-thread pools with an unbounded queue and a 60-second idle timeout.
 */
package app.messaging.threads;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
	private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();

	/**
	 * Volatile, so a thread calling getFactory sees the latest write without locking.
	 */
	private static volatile ExecutorFactory factory = defaultFactory;

	private static class DefaultExecutorFactory implements ExecutorFactory {

		@Override
		public ExecutorService newExecutor(ThreadFactory threadFactory, ThreadPriority priority) {
			// The pool size is fixed at one, and the priority argument goes no further.
			return createExecutor(1, threadFactory, priority);
		}

		@SuppressLint("ThreadPoolCreation")
		public ExecutorService createExecutor(int poolSize, ThreadFactory threadFactory, ThreadPriority priority) {
			ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
					poolSize,
					poolSize,
					60L,
					TimeUnit.SECONDS,
					new LinkedBlockingQueue<>(),
					threadFactory);
			// Lets even the core thread time out, so an idle executor holds no live thread.
			threadPoolExecutor.allowCoreThreadTimeOut(true);
			// The wrapper hides the ThreadPoolExecutor, so callers cannot cast back and resize the
			// pool.
			return Executors.unconfigurableExecutorService(threadPoolExecutor);
		}
	}

	public static ExecutorFactory getFactory() {
		return factory;
	}
}
