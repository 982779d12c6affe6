package compat;

/** The same helpers as utils.CompatUtils, under the name this package's callers import. */
public final class CompatUtils extends utils.CompatUtils {
}
