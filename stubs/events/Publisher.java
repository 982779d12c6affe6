// Stand-in: firebase-components Publisher (compile-only).
package events;

public interface Publisher {
}
