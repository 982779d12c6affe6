// Stand-in: data-transport CCT BatchedLogRequest (compile-only).
package logrequests;

public abstract class BatchedLogRequest {
}
