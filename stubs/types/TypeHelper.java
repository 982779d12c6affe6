// Stand-in: alias name for com.google.gson.internal.$Gson$Types.
package types;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

public final class TypeHelper {
    public static Type canonicalize(Type type) { return $Gson$Types.canonicalize(type); }

    public static Class<?> getRawType(Type type) { return $Gson$Types.getRawType(type); }

    public static boolean typesEqual(Type a, Type b) { return $Gson$Types.equals(a, b); }

    public static String typeToString(Type type) { return $Gson$Types.typeToString(type); }
}
