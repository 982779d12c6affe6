// Stand-in: R8 name for kotlin.jvm.internal.Ref.LongRef, one type with support.ImageSelectionStats.
package ba;

public class j_2 extends support.ImageSelectionStats {}
