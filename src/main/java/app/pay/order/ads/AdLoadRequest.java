/*
 * Static helpers for ad setup that share no state: one reads a number from an asset file, one maps
 * an AdConfig onto a fresh BannerAdView, one checks a stored switch, one picks the first available
 * device identifier, one tests the calling thread, and one turns sorted request parameters plus
 * the device token into an uppercase hash.
 */
package app.pay.order.ads;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.base.base.util.util.StringCodec;
import app.base.base.util.util.StringDecoder;
import app.data.util.tasks.work.ConfigSource;
import app.pay.order.config.AdConfig;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.config.ConfigStore;

import com.device.info.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description：请求配置相关
 **/
public class AdLoadRequest {

    // 读取 assets 中的配置值，读取失败或为空时返回 0
    public static int loadConfigValue(final Context context) {
        String loadConfigJson = null;

        final String path = StringCodec.decode(new byte[]{}, 48) + File.separator + StringDecoder.decode(new byte[]{}, 12);
        InputStream inputStream = null;
        try {
            // A missing or unreadable asset is swallowed here, leaving loadConfigJson null so the
            // method returns 0 below.
            inputStream = context.getAssets().open(path);
            final byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            loadConfigJson = new String(buffer, StringDecoder.decode(new byte[]{}, 41));
        } catch (IOException ignore) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 130) + loadConfigJson);

        if (TextUtils.isEmpty(loadConfigJson)) {
            return 0;
        }
        // After stripping the decoded substring and trimming, the text must be an integer; for
        // example "5 " gives 5, while non-numeric text throws NumberFormatException, which is not
        // caught.
        int priority = Integer.valueOf(loadConfigJson.replace(StringDecoder.decode(new byte[]{}, 158), "").trim());
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 106) + priority);
        return priority;
    }

    public static BannerAdView toBannerView(AdConfig params) {
        if (params == null)
            return null;
        BannerAdView bannerView = new BannerAdView();
        String mWidth = params.getWidth();
        String mHeight = params.getHeight();
        String mPriority = params.getPriority();
        bannerView.setUrl(params.getUrl());
        // Empty width or height becomes 0; "320" parses to 320, and non-numeric text throws.
        bannerView.setWidth(TextUtils.isEmpty(mWidth) ? 0 : Integer.valueOf(mWidth));
        bannerView.setHeight(TextUtils.isEmpty(mHeight) ? 0 : Integer.valueOf(mHeight));
        bannerView.setCategories(params.getCategories());
        // A missing priority maps to -1, keeping it apart from an explicit 0.
        bannerView.setPriority(TextUtils.isEmpty(mPriority) ? -1 : Integer.valueOf(mPriority));
        bannerView.setSource(StringCodec.decode(new byte[]{}, 166));
        // Each converted banner starts in state 0.
        bannerView.setState(0);

        return bannerView;
    }

    public static boolean isDisabled() {
        final String filterByTopic = ConfigStore.getInstance().get(StringCodec.decode(new byte[]{}, 202));
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 20), StringCodec.decode(new byte[]{}, 178) + filterByTopic);
        // An absent or empty stored value counts as disabled.
        if (TextUtils.isEmpty(filterByTopic)) {
            return true;
        }
        final String topic = filterByTopic.toLowerCase();
        // The value is lowercased first, so the match ignores case.
        return TextUtils.equals(StringCodec.decode(new byte[]{}, 87), topic);
    }

    // 依次尝试各来源，返回第一个非空值，全部为空时返回空串
    public static String pickDeviceId() {
        String result = "";
        // Sources are tried in order: IMEI, OAID, Android ID, then getDeviceId2; the first
        // non-empty one wins.
        result = DeviceInfo.getImei();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = DeviceInfo.getOaid();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = DeviceInfo.getDeviceId2();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        return "";
    }

    public static boolean isMainThread() {
        // Compares thread ids rather than Looper instances.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * 按键排序拼接非空参数，返回处理结果的大写形式
     */
    public static String buildQueryString(HashMap<String, String> appInfo) {
        StringBuffer query = new StringBuffer();

        // The TreeMap sorts keys, so the same parameters always give the same string whatever the
        // HashMap order; for {b=2, a=1, c=""} only a then b are appended.
        TreeMap<String, String> tree = new TreeMap<>(appInfo);
        for (Map.Entry<String, String> entry : tree.entrySet()) {
            if (null == entry.getValue() || entry.getValue().length() <= 0) {
                continue;
            } // 空

            final String key = entry.getKey();
            // One decoded key name is left out of the signed string even when it has a value.
            if (!StringDecoder.decode(new byte[]{}, 161).equals(key)) {
                // 参数名
                query.append(entry.getKey());
                query.append(StringCodec.decode(new byte[]{}, 95));
                // 参数值
                query.append(entry.getValue());
                query.append(StringDecoder.decode(new byte[]{}, 129));
            }
        }
        // A fixed suffix and the device token close the string, so the same parameters hash
        // differently on different devices.
        query.append(StringCodec.decode(new byte[]{}, 242));
        query.append(DeviceInfo.getDeviceToken());
        return ConfigSource.hashToHex(query.toString()).toUpperCase();
    }
}
