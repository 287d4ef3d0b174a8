package app.di;

public final class GsonProviderFactory implements e.b.c_2<d.b.c.f_2> {
    /**
     * No caching: every call, get included, builds a new instance through GsonModule.
     */
    public static d.b.c.f_2 provideGson() {
        d.b.c.f_2 gson = GsonModule.provideGson();
        e.b.f_2.c(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }

    @Override
    public d.b.c.f_2 get() {
        return provideGson();
    }
}
