// Stand-in: R8 name for Play Core tasks Task (l = isSuccessful, i = getResult, b = addOnCompleteListener).
package h4;

public abstract class h_2 {
    public abstract boolean l();

    public abstract Object i();

    public abstract h_2 b(c_2 listener);
}
