// Stand-in: R8 name for Play Core's Task implementation (c/d = addOnSuccessListener/addOnFailureListener on an executor).
package h4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskHandle;

public final class p_2<T> extends TaskHandle {
    private final List<c_2> listeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    @Override public synchronized boolean l() { return done && error == null; }

    @Override public synchronized Object i() { return result; }

    @Override public h_2 b(c_2 listener) {
        synchronized (this) {
            if (!done) { listeners.add(listener); return this; }
        }
        listener.b(this);
        return this;
    }

    public p_2<T> c(Executor executor, SuccessListener<? super T> listener) {
        b(task -> { if (l()) executor.execute(() -> listener.onSuccess(result)); });
        return this;
    }

    public p_2<T> d(Executor executor, FailureListener listener) {
        b(task -> { if (!l()) executor.execute(() -> listener.onFailure(error)); });
        return this;
    }

    void complete(T value, Exception failure) {
        List<c_2> waiting;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true; result = value; error = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (c_2 listener : waiting) listener.b(this);
    }
}
