// Stand-in: R8 name for Play Core Tasks (c = a task already completed with a result).
package h4;

public final class k_2 {
    public static h_2 c(Object result) {
        i_2<Object> source = new i_2<>();
        source.b(result);
        return source.a;
    }
}
