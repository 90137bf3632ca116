package app.ad.sdk.sdk.util;

/** Ad settings of the host: the host type the game activity reports. */
public final class AdSettings {

    private static int type;

    private AdSettings() {
    }

    public static void setType(int hostType) {
        type = hostType;
    }
}
