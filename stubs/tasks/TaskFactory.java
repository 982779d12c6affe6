// Stand-in: Play Core Tasks (failedTask = a task already failed with the exception).
package tasks;

public final class TaskFactory {
    public static TaskHandle failedTask(Exception e) {
        TaskSource<Object> source = new TaskSource<>();
        source.a(e);
        return source.task;
    }
}
