package app.analytics.base.common.util;

/** Prefs keys of the three values the analytics server sends back once. */
public final class AdStringUtil {

    public static final String KEY_ONE = "analytics_field1";
    public static final String KEY_TWO = "analytics_field2";
    public static final String KEY_THREE = "analytics_field3";

    private AdStringUtil() {
    }
}
