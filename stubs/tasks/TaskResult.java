// Stand-in: Play services tasks Task, as Crashlytics reads it (compile-only).
package tasks;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
