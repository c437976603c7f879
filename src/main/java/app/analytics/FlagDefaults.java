package app.analytics;

/** The flag AdOverlayHandler supplies: on unless set otherwise. */
public final class FlagDefaults {
    public static final FlagHolder holder = new FlagHolder(Boolean.TRUE);

    private FlagDefaults() {
    }
}
