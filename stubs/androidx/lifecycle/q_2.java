// Stand-in: R8 name for androidx.lifecycle.Observer (e = onChanged).
package androidx.lifecycle;

public interface q_2<T> extends Observer<T> {
    void e(T value);

    @Override default void onChanged(T value) { e(value); }
}
