// Stand-in: Play Core tasks OnSuccessListener.
package tasks;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
