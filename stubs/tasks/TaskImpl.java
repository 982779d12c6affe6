// Stand-in: Play Core's Task implementation (success and failure listeners on an executor).
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<T> extends Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    @Override public synchronized boolean isSuccessful() { return done && error == null; }

    /**
     * Returns null when incomplete or failed; Play Core's getResult throws instead.
     */
    @Override public synchronized Object getResult() { return result; }

    /**
     * Calls listeners on the completing or calling thread; Play Core posts them to the main
     * thread.
     */
    @Override public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!done) { listeners.add(listener); return this; }
        }
        listener.onComplete(this);
        return this;
    }

    public TaskImpl<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        addOnCompleteListener(task -> { if (isSuccessful()) executor.execute(() -> listener.onSuccess(result)); });
        return this;
    }

    public TaskImpl<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        addOnCompleteListener(task -> { if (!isSuccessful()) executor.execute(() -> listener.onFailure(error)); });
        return this;
    }

    void complete(T value, Exception failure) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true; result = value; error = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) listener.onComplete(this);
    }
}
