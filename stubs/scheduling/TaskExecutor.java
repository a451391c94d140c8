// Stands in for WorkManager's TaskExecutor (scheduling.TaskExecutor); type only.
package scheduling;

public interface TaskExecutor {
}
