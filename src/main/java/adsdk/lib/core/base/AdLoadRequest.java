package adsdk.lib.core.base;

/** The request to set up an ad source: the app id of the ad network. */
public class AdLoadRequest {

    public String appId;

    public String getAppId() {
        return appId;
    }
}
