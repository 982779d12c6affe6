// Stand-in: R8 name for kotlin.Unit.
package app.util;

public final class h_2 {}
