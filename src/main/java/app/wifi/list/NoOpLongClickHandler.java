package app.wifi.list;

import app.wifi.model.WiFiNetwork;

import i.t;
import i.y.c.l_2;
import i.y.d.g_2;
import i.y.d.h_2;

/**
 * Default long-click listener. It ignores the network, and the adapter still consumes the long
 * click.
 */
final class NoOpLongClickHandler extends h_2 implements l_2 {
    public static final NoOpLongClickHandler INSTANCE = new NoOpLongClickHandler();

    NoOpLongClickHandler() {
        super(1);
    }

    @Override
    public Object V(Object o) {
        accept((WiFiNetwork) o);
        return t.a;
    }

    public final void accept(WiFiNetwork it) {
        g_2.e(it, "it");
    }
}
