/*
 * Shared through INSTANCE as the adapter's starting click handler, so a click does nothing until
 * setOnClickListener replaces it.
 */
package app.wifi.list;

import app.wifi.model.WiFiNetwork;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default click listener; it ignores the network and returns Unit.INSTANCE.
 */
final class NoOpClickHandler extends Lambda implements Function1 {
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    NoOpClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast means only a WiFiNetwork may be passed, and accept then only rejects null.
        accept((WiFiNetwork) o);
        return Unit.INSTANCE;
    }

    public final void accept(WiFiNetwork it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
