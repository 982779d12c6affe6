/*
 * Holds one fixed array of sixteen consecutive attribute ids in ascending order, used to read
 * styled attributes.
 */
package circularprogress;

/**
 * Styleable attribute ids.
 */
public final class StyleableAttrs {

    public static final int[] attributes = {
            2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317,
            2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324,
            2130903325, 2130903326
    };

}
