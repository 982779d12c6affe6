// Stand-in: alias name for androidx.activity.contextaware.OnContextAvailableListener.
package contextaware;

public interface OnContextAvailableListener extends androidx.activity.contextaware.OnContextAvailableListener {
}
