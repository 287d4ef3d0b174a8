/*
 * Builds a Kotlin Lazy from an initializer function by returning a SynchronizedLazyImpl.
 */
package app.kotlin;

class LazyKt {
    public static <T> kotlin.Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
