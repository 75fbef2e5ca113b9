/*
 * Defines how an executor service is built from a thread factory and a thread priority.
 */
package app.messaging.threads;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {

	public abstract ExecutorService newExecutor(ThreadFactory factory, ThreadPriority priority);
}
