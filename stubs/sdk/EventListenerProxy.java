// Stand-in: measurement-sdk event listener proxy (compile-only).
package sdk;

import events.OnEventListenerBase;

public final class EventListenerProxy {
    public EventListenerProxy(OnEventListenerBase listener) {
    }
}
