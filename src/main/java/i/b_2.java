package i;

class b_2 {
    /**
     * The same instance is skipped, so a throwable is never attached to itself.
     */
    public static void a(Throwable throwable, Throwable exception) {
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
