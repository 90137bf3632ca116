/*
 * Works out the app's distribution channel by asking HumeSDK first, then TurboHelper, then the
 * channel written into the installed APK file, and caches the first non-empty answer in channel.
 * Each source trims a name_number value to its name part, while rawChannel keeps the untrimmed
 * value. getRawChannel depends on getChannel having run and calls it when rawChannel is still
 * null. The instance comes from BaseSingleton, so both cached fields are shared by every caller of
 * getInstance.
 */
package app.channel.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import sdk.game.core.common.util.Logger2;

/**
 * 多渠道打包帮助类
 */
public class ChannelHelper extends app.framework.util.core.singleton.BaseSingleton {
    //常量
    private static final int ID_DIVIDER_LENGTH = 10;

    public static ChannelHelper getInstance() {
        return (ChannelHelper) app.framework.util.core.singleton.BaseSingleton.getInstance(ChannelHelper.class);
    }

    // 渠道信息
    public String channel = null;
    /**
     * Holds the value before trimming, for example "abc_12" while channel holds "abc".
     */
    public String rawChannel = null;

    /**
     * 获取apk文件路径
     */
    public static String getApkPath(Context context) {
        // Returns the installed APK path, or null when the application info is missing or reading
        // it throws.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得id文件中的渠道
     */
    public final String readChannelFromFile(File file) {
        // str stays "" when the reader throws, when both readers give nothing, or when the value
        // is 10 characters or longer, because only the shorter branch assigns it.
        String str = "";
        String packName = null;
        try {
            //将文件读入到string中
            packName = app.apk.reader.util.ApkChannelReader.readChannel(file);
        } catch (Throwable e) {
            e.printStackTrace();
            return str;
        }
        try {
            // The fallback reader is tried only when the main reader returned null, not when it
            // returned an empty string.
            if (packName == null) {
                //没有包渠道
                packName = app.apk.reader.util.ApkChannelReader.readChannelFallback(file);
            }
            if (TextUtils.isEmpty(packName)) {
                return "";
            } else if (packName.length() < ID_DIVIDER_LENGTH) {
                rawChannel = packName;
                // 形如 name_数字 的渠道号只取前半部分
                if (packName.contains("_")) {
                    // Only an exact two-part split with a numeric tail is trimmed: "abc_12" gives
                    // "abc", while "abc_x" (parse fails) and "a_b_1" (three parts) are kept whole;
                    // split drops trailing empty strings, so "abc_" gives one part and is kept.
                    String[] parts = packName.split("_");
                    if (parts.length == 2) {
                        try {
                            Integer.parseInt(parts[1]);
                            str = packName.split("_")[0];
                            return str;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                str = packName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // If the trimming throws, the untrimmed reader value is returned instead of "".
            str = packName;
        }
        return str;
    }

    /**
     * 获得汇川渠道号
     */
    public final String getHumeChannel(Context context) {
        String channel = "";
        if (context == null) {
            return channel;
        }

        try {
            String s = HumeSDK.getChannel(context);
            if (TextUtils.isEmpty(s)) {
                channel = "";
            } else if (s.length() > 0) {
                // Values over 30 characters are not used; the marker "error_csj" is returned
                // instead, which is non-empty and so stops getChannel from trying the other
                // sources, and rawChannel is left unchanged.
                if (s.length() > 30) {
                    channel = "error_csj";
                } else {
                    rawChannel = s;
                    if (s.contains("_")) {
                        String[] parts = s.split("_");
                        if (parts.length == 2) {
                            try {
                                Integer.parseInt(parts[1]);
                                s = s.split("_")[0];
                            } catch (Exception e) {

                            }
                        }
                    }
                    channel = s;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获得快手渠道号
     */
    public final String getKuaishouChannel(Context context) {
        String channel = "";
        if (context == null) {
            return channel;
        }

        try {
            String s = TurboHelper.getChannel(context);
            if (TextUtils.isEmpty(s)) {
                channel = "";
            } else if (s.length() > 0) {
                if (s.length() > 30) {
                    // Same 30-character limit, with the marker "error_kuaishou".
                    channel = "error_kuaishou";
                } else {
                    rawChannel = s;
                    if (s.contains("_")) {
                        String[] parts = s.split("_");
                        if (parts.length == 2) {
                            try {
                                Integer.parseInt(parts[1]);
                                s = s.split("_")[0];
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    channel = s;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取广点通渠道号
     */
    public final String getApkChannel(Context context) {
        // Returns "" when no APK path is available, otherwise whatever readChannelFromFile finds
        // in that file.
        String mPathApp = getApkPath(context);
        if (mPathApp != null) {
            return readChannelFromFile(new File(mPathApp));
        }
        return "";
    }

    public String getRawChannel(Context context) {
        // If channel was already cached, getChannel returns early and sets nothing, so rawChannel
        // becomes "" here and is never looked up again.
        if (null == rawChannel) {
            getChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                rawChannel = "";
            }
        }
        return rawChannel;
    }

    /**
     * 获取渠道号
     */
    public String getChannel(Context context) {
        // The sources run only on the first call; later calls return the cached value, including
        // "", without retrying.
        if (channel == null) {
            // 依次尝试汇川、快手、apk 文件中的渠道号
            channel = getHumeChannel(context);
            Logger2.debugAlt("", "csj_channel: "+ channel);
            if (TextUtils.isEmpty(channel)) {
                channel = getKuaishouChannel(context);
            }
            Logger2.debugAlt("", "kuaishou_channel: "+ channel);
            if (TextUtils.isEmpty(channel)) {
                channel = getApkChannel(context);
            }
            Logger2.debugAlt("", "gdt_channel: "+ channel);
            // A literal "null" string from any source counts as no channel.
            if (!TextUtils.isEmpty(channel) && "null".equals(channel)) {
                channel = "";
            }
            // Leaves channel non-null, so the check at the top of this method does not rerun the
            // sources.
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            }
        }
        Logger2.debugAlt("", "channel: " + channel);
        return channel;
    }
}
