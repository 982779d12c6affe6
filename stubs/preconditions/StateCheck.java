// Stand-in: alias name for dagger.hilt.internal.Preconditions (checkState).
package preconditions;

public final class StateCheck {
    private StateCheck() {}

    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
