// Stand-in: R8 name for kotlin.jvm.internal.ClassBasedDeclarationContainer (a = getJClass).
package ba;

public interface b_2 {
    Class<?> a();
}
