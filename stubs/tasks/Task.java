// Stand-in: Play Core tasks Task.
package tasks;

public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Task addOnCompleteListener(OnCompleteListener listener);
}
