// Stands in for WorkManager's TaskExecutor; type only.
package androidx.work.impl.utils.taskexecutor;

/**
 * Declares none of WorkManager's TaskExecutor methods.
 */
public interface TaskExecutor {
}
