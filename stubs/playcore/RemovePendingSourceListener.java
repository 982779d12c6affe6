// Stand-in: Play Core's listener that drops a finished request from its connector.
package playcore;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class RemovePendingSourceListener implements OnCompleteListener {
    private final ServiceConnector connector;
    private final TaskCompletionSource source;

    public RemovePendingSourceListener(ServiceConnector connector, TaskCompletionSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override public void onComplete(Task task) {
        synchronized (connector.lock) { connector.pendingSources.remove(source); }
    }
}
