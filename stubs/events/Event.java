// Stand-in: firebase-components Event (compile-only).
package events;

public abstract class Event {
}
