// Stand-in: alias name for kotlin.Unit.
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    public String toString() { return kotlin.Unit.INSTANCE.toString(); }
}
