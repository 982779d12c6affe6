// Stand-in: Play Core tasks OnFailureListener.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
