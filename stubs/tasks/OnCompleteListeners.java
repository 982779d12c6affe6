// Stand-in: holder of Play Core's no-op completion listener (NO_OP).
package tasks;

public final class OnCompleteListeners {
    public static final OnCompleteListener NO_OP = task -> { };
}
