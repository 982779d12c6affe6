/*
 * Represents a three-part version number with each part limited to one byte, and packs the parts
 * into one int that compareTo, equals and hashCode all use; CURRENT is a fixed 1.5.31 instance.
 */
package app.util;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(1, 5, 31);
    public final int major;
    public final int minor;
    public final int patch;
    // All three components packed into one int for comparison
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The 0..255 bound keeps the shifted parts from overlapping and keeps packed non-negative.
        if (major < 0 || 255 < major || minor < 0 || 255 < minor || patch < 0 || 255 < patch) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message);
        }
        // Example: 1.5.31 packs to 65536 + 1280 + 31 = 66847.
        packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object other) {
        Version version = (Version) other;
        // Subtraction cannot overflow, since packed is at most 16777215; a negative result means
        // this version is older.
        return packed - version.packed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        if (version != null) {
            return packed == version.packed;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return packed;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
