package app.ad.settings.types;

public final class AdTypeConstants {

    public static final int PRIMARY_TYPE = 1;

    private AdTypeConstants() {
    }
}
