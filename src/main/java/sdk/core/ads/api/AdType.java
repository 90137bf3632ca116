package sdk.core.ads.api;

/** Ads that report to the game in their own way and are drawn by their own view; others are null. */
public enum AdType {
    TYPE_SPLASH, TYPE_NATIVE, TYPE_MSG
}
