package app.util;

/**
 * The type with only one value: the Unit object.
 */
public final class Unit {
    /**
     * Unit has no equals, so only this shared instance compares equal to itself.
     */
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
