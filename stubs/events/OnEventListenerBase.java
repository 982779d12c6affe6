// Stand-in: measurement-sdk OnEventListener (compile-only).
package events;

public interface OnEventListenerBase {
}
