// Stand-in: R8 name for kotlin.jvm.internal.TypeIntrinsics.
package ba;

import kotlin.jvm.internal.TypeIntrinsics;

public final class m_2 {
    public static java.util.List a(Object o) { return TypeIntrinsics.asMutableList(o); }
    public static Object b(Object o, int arity) { return TypeIntrinsics.beforeCheckcastToFunctionOfArity(o, arity); }
    public static void c(Object o, String type) { TypeIntrinsics.throwCce(o, type); }
}
