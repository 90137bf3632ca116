/*
 * Provides static helpers for ending the app, sleeping without throwing, and reading integer
 * flags. Integer settings come from the ConfigData held by ActivityProvider. When that is null,
 * they come from a ConfigData built from text that readXmlValue pulls out of one XML file in the
 * app's files directory. hasIntSetting treats only values above zero as set, and the two flag
 * checks log and return that result.
 */
package app.core.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import lib.base.common.config.ConfigData;
import lib.base.common.text.decode.StringDecoder;
import lib.base.common.text.decode.TextDecoder;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;

public class AppUtils {

    /**
     * Tears down in this order: every app task on API 21 and up, then every listed process whose
     * pid differs from the caller's, then the activity itself, and last the current process.
     * System.exit is reached only if killing the own pid has not already ended execution.
     */
    public static void exitApp(Activity context) {
        // 获取 ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 193));

// 判断 Android 版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 及以上版本，获取 AppTasks
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

            if (appTasks != null) {
                for (ActivityManager.AppTask task : appTasks) {
                    // 打印任务基本信息
                    Logger2.debugAlt(StringDecoder.decode(new byte[]{}, 177),StringDecoder.decode(new byte[]{}, 16) + task.getTaskInfo());

                    // 结束并移除任务
                    task.finishAndRemoveTask();
                }
            }
        }

// 获取所有正在运行的应用进程
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();

// 结束进程
        for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
            // 打印正在运行的进程信息
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 94) + processInfo.processName);

            // 终止非自身的应用进程
            if (processInfo.pid != android.os.Process.myPid()) {
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 147),StringDecoder.decode(new byte[]{}, 224) + processInfo.processName);
                android.os.Process.killProcess(processInfo.pid);
            }
        }

// 调用 finish() 关闭当前 Activity
        if (context != null && !context.isFinishing()) {
            context.finish();
        }

// 杀死当前进程并退出
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Prints an InterruptedException and goes on without restoring the thread's interrupt status,
     * so callers cannot tell that the sleep was cut short.
     */
    public static void sleepQuietly(int milliSecond) {
        try {
            Thread.sleep(milliSecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static boolean checkDebugFlag() {
        boolean hasFlag = hasIntSetting(TextDecoder.decode(new byte[]{}, 128));
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 10) + hasFlag);
        return hasFlag;
    }

    /**
     * 整型设置获取
     */
    public static int readIntSetting(String key) {
        ConfigData config = ActivityProvider.getInstance().getConfig();


        // The XML fallback only replaces a null config. A null or empty string from it leaves
        // config null, so -1 is returned.
        if (config == null) {
            String xml = readXmlValue(StringDecoder.decode(new byte[]{}, 245));
            if (xml != null && xml.length() > 0) {
                config = ConfigData.fromValue(xml);
            }
        }
        if (config != null) {
            String value = config.getValue(key, "");
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 215) + key + StringDecoder.decode(new byte[]{}, 63) + value);
            if (!TextUtils.isEmpty(value)) {
                // -1 is kept when parsing fails, so "abc" or "1.5" gives -1 while "3" gives 3.
                // Callers get -1 alike for missing config, an empty value and a bad number.
                int i = -1;
                try {
                    i = Integer.parseInt(value);
                } catch (Exception unused) {
                }
                return i;
            }
        }
        return -1;
    }



    /**
     * A value of 0, any negative number, or the -1 failure result all count as unset; "1" counts
     * as set.
     */
    public static boolean hasIntSetting(String key) {
        return readIntSetting(key) > 0;
    }
    /**
     * 读取配置
     */
    public static String readXmlValue(String tag) {
        String absolutePath = ActivityProvider.getInstance().getContext().getFilesDir().getAbsolutePath();
        File file = new File(absolutePath + File.separator + StringDecoder.decode(new byte[]{}, 61));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        String value = null;
        // Any failure, such as a missing file or malformed XML, is swallowed and leaves null. Only
        // the first element with the tag name is read, at any depth under the root.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(fileInputStream);
            Element documentElement = document.getDocumentElement();
            Element item = (Element)documentElement.getElementsByTagName(tag).item(0);
            if (item != null) {
                value = item.getTextContent();
            }
        } catch (Exception unused) {
        }

        return value;
    }
    public static boolean checkReleaseFlag(){
        boolean hasFlag = hasIntSetting(TextDecoder.decode(new byte[]{}, 40));
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 215), TextDecoder.decode(new byte[]{}, 92) + hasFlag);
        return hasFlag;
    }
}
