// Stand-in: data-transport CCT LogResponse (compile-only).
package logrequests;

public abstract class ResponseBody {
    public long waitMillis;
}
