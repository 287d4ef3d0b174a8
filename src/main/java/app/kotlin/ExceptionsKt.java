/*
 * Attaches one throwable as suppressed to another through the platform implementations, skipping
 * self-suppression.
 */
package app.kotlin;

class ExceptionsKt {
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
