// Stand-in: Play services tasks Continuation (compile-only).
package tasks;

public interface TaskCallback {
    Object onTaskComplete(TaskResult task);
}
