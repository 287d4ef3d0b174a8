package i;

/**
 * Extends Error, so catch blocks for Exception will not catch it.
 */
public final class k_2 extends Error {
    public k_2(String message) {
        super(message);
    }
}
