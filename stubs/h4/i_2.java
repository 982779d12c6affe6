// Stand-in: R8 name for Play Core TaskCompletionSource (field a = its task; a(e) = setException, b(r) = setResult).
package h4;

public class i_2<T> {
    public final p_2<T> a = new p_2<>();

    public void a(Exception e) { a.complete(null, e); }

    public void b(T result) { a.complete(result, null); }
}
