// Stand-in: humanised name of Play Core TaskCompletionSource (h4.i_2); task = its task.
package tasks;

public final class TaskSource<T> extends h4.i_2<T> {
    public final h4.p_2<T> task = a;
}
