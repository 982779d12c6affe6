// Stand-in: alias name for kotlin.jvm.internal.Ref.IntRef, one type with refs.IntRef.
package ba;

public class IntRef extends refs.IntRef {}
