/*
 * An Error subclass, so unchecked, that carries only a message.
 */
package app.kotlin;

public final class NotImplementedError extends Error {
    public NotImplementedError(String message) {
        super(message);
    }
}
