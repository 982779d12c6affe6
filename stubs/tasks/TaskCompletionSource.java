// Stand-in: Play Core TaskCompletionSource.
package tasks;

public class TaskCompletionSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public TaskImpl<T> getTask() { return task; }

    public void setException(Exception e) { task.complete(null, e); }

    public void setResult(T result) { task.complete(result, null); }
}
