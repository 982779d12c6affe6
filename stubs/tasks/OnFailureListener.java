// Stand-in: Play Core tasks OnFailureListener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
