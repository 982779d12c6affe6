// Stand-in: alias name for kotlin.jvm.internal.Ref.BooleanRef, one type with refs.BooleanRef.
package ba;

public class BooleanRef extends refs.BooleanRef {}
