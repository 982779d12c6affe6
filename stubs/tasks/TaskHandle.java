// Stand-in: humanised name of Play Core tasks Task (h4.h_2); addListener = addOnCompleteListener.
package tasks;

public abstract class TaskHandle extends h4.h_2 {
    public final h4.h_2 addListener(h4.c_2 listener) { return b(listener); }
}
