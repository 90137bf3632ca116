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
    public static int readIntSetting(String s) {
        ConfigData instance = ActivityProvider.getInstance().getConfig();


        if (instance == null) {
            String string = readXmlValue(StringDecoder.decode(new byte[]{}, 245));
            if (string != null && string.length() > 0) {
                instance = ConfigData.fromValue(string);
            }
        }
        if (instance != null) {
            String str = instance.getValue(s, "");
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 215) + s + StringDecoder.decode(new byte[]{}, 63) + str);
            if (!TextUtils.isEmpty(str)) {
                int i = -1;
                try {
                    i = Integer.parseInt(str);
                } catch (Exception unused) {
                }
                return i;
            }
        }
        return -1;
    }



    public static boolean hasIntSetting(String s) {
        return readIntSetting(s) > 0;
    }
    /**
     * 读取配置
     */
    public static String readXmlValue(String str) {
        String absolutePath = ActivityProvider.getInstance().getContext().getFilesDir().getAbsolutePath();
        File file = new File(absolutePath + File.separator + StringDecoder.decode(new byte[]{}, 61));
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        newInstance.setExpandEntityReferences(false);
        String str1 = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            DocumentBuilder newDocumentBuilder = newInstance.newDocumentBuilder();
            Document parse = newDocumentBuilder.parse(fileInputStream);
            Element documentElement = parse.getDocumentElement();
            Element item = (Element)documentElement.getElementsByTagName(str).item(0);
            if (item != null) {
                str1 = item.getTextContent();
            }
        } catch (Exception unused) {
        }

        return str1;
    }
    public static boolean checkReleaseFlag(){
        boolean hasFlag = hasIntSetting(TextDecoder.decode(new byte[]{}, 40));
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 215), TextDecoder.decode(new byte[]{}, 92) + hasFlag);
        return hasFlag;
    }
}
