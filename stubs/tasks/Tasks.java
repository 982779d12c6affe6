// Stand-in: Play Core Tasks (forResult / forException = a task already completed with the result / failed with the exception).
package tasks;

public final class Tasks {
    public static Task forResult(Object result) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static Task forException(Exception e) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
