// Stand-in: R8 name for kotlin.NoWhenBranchMatchedException.
package n1;

public class a_2 extends kotlin.NoWhenBranchMatchedException {
    public a_2(int kind) {}
}
