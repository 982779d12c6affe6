// Stand-in: Play Core tasks OnCompleteListener.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
