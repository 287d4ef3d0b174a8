package i;

public final class n_2 {
    /**
     * Wraps the exception so a result can carry it as a plain Object.
     */
    public static final Object a(Throwable exception) {
        return new m_2.b_2(exception);
    }

    /**
     * Does nothing for success; rethrows the stored throwable for failure.
     */
    public static final void b(Object value) {
        try {
            if (value instanceof m_2.b_2) {
                throw ((m_2.b_2) value).e;
            }
        } catch (Throwable thrown) {
            // Never returns: sneakyThrow throws first, letting checked throwables escape
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
