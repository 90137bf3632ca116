package appruntime.platform.bridge;

/** Told the WeChat app id once it is set. */
public interface WxConfigCallback {
    void onWxAppid(String appid);
}
