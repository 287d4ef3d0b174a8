package i;

public final class e_2 implements Comparable<e_2> {
    /**
     * Constant for 1.4.10, packed as 65536 + 1024 + 10 = 66570.
     */
    public static final e_2 i_3 = new e_2(1, 4, 10);
    private final int f;
    private final int g;
    private final int h;
    private final int e;

    public e_2(int major, int minor, int patch) {
        this.f = major;
        this.g = minor;
        this.h = patch;
        e = b(major, minor, patch);
    }

    // Packs the three components into one comparable number
    private final int b(int major, int minor, int patch) {
        // Each component must fit in 8 bits; 256 would spill into the next field and break
        // ordering.
        if (major < 0 || 255 < major || minor < 0 || 255 < minor || patch < 0 || 255 < patch) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        }
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(e_2 other) {
        // Packed values stay within 0 to 16777215, so the subtraction cannot overflow.
        return e - other.e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        e_2 other = o instanceof e_2 ? (e_2) o : null;
        if (other != null) {
            // Equality and hashCode use only the packed number, consistent with compareTo.
            return e == other.e;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return e;
    }

    @Override
    public String toString() {
        return f + "." + g + "." + h;
    }
}
