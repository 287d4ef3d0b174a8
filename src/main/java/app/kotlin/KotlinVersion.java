/*
 * Represents a three-part version whose ordering, equality and hash code all rest on one packed
 * integer computed at construction.
 */
package app.kotlin;

public final class KotlinVersion implements Comparable<KotlinVersion> {
    public static final KotlinVersion CURRENT = new KotlinVersion(1, 4, 10);
    private final int major;
    private final int minor;
    private final int patch;
    private final int version;

    public KotlinVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        version = versionOf(major, minor, patch);
    }

    // Packs the three components into one comparable number
    private final int versionOf(int major, int minor, int patch) {
        // Each component must fit in 0..255 so the three occupy separate byte-wide fields; a value
        // of 256 throws here.
        if (major < 0 || 255 < major || minor < 0 || 255 < minor || patch < 0 || 255 < patch) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        }
        // Example: 1.4.10 packs to 65536 + 1024 + 10 = 66570.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(KotlinVersion other) {
        // Subtraction cannot overflow because packed values stay within 0..16777215.
        return version - other.version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other type, including null, becomes null and compares unequal.
        KotlinVersion other = o instanceof KotlinVersion ? (KotlinVersion) o : null;
        if (other != null) {
            return version == other.version;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return version;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
