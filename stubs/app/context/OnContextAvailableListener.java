// Stand-in: alias name for androidx.activity.contextaware.OnContextAvailableListener.
package app.context;

public interface OnContextAvailableListener extends androidx.activity.contextaware.OnContextAvailableListener {
}
