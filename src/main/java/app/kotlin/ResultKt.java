/*
 * Wraps a throwable as a failure value, and later rethrows it, unchecked, when a value turns out
 * to be such a failure.
 */
package app.kotlin;

public final class ResultKt {
    public static final Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof Result.Failure) {
                throw ((Result.Failure) value).exception;
            }
        } catch (Throwable thrown) {
            // Passing the caught throwable on lets even checked exceptions leave with no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
