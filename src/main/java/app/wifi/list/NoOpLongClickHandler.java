/*
 * Shared through INSTANCE as the adapter's starting long-click handler: invoke casts to
 * WiFiNetwork, accept only rejects a null network, and Unit.INSTANCE is returned, so a long press
 * does nothing until replaced.
 */
package app.wifi.list;

import app.wifi.model.WiFiNetwork;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpLongClickHandler extends Lambda implements Function1 {
    public static final NoOpLongClickHandler INSTANCE = new NoOpLongClickHandler();

    NoOpLongClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        accept((WiFiNetwork) o);
        return Unit.INSTANCE;
    }

    public final void accept(WiFiNetwork it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
