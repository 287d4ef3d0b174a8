package i;

class h_2 {
    /**
     * Mask 2 drops the lock argument, so the lazy value synchronizes on itself.
     */
    public static <T> kotlin.Lazy<T> a(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return new o<>(initializer, null, 2, null);
    }
}
