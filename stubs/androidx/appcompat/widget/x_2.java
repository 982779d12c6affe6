// Stand-in: R8 name (misfiled under androidx) for Play Core's listener that drops a finished request from its connector.
package androidx.appcompat.widget;

import playcore.ServiceConnector;
import tasks.TaskSource;

public final class x_2 implements h4.c_2 {
    private final ServiceConnector connector;
    private final TaskSource source;

    public x_2(ServiceConnector connector, TaskSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override public void b(h4.h_2 task) {
        synchronized (connector.lock) { connector.pendingSources.remove(source); }
    }
}
