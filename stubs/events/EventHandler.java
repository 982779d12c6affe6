// Stand-in: firebase-components EventHandler (compile-only).
package events;

public interface EventHandler {
    void handle(Event event);
}
