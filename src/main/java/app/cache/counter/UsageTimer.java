/*
 * Measures foreground time in whole seconds between markResume and accumulate, using elapsed
 * realtime. Each interval is added to the session, total, today and recent counters, and the last
 * three are persisted through PrefsStore. Whether the today and recent counters grow depends on a
 * stored date string and a stored timestamp that this class only reads.
 */
package app.cache.counter;

import com.device.info.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sdk.core.common.utils.PrefsStore;
import app.lib.core.text.codec.StringCipher;
import app.lib.core.text.codec.StringDecoder;

public class UsageTimer {
    public void markResume(){
        startTime = DeviceInfo.getElapsedRealtime();
    }

    public void pause(){

    }

    public void save(){
        accumulate();
    }

    public void accumulate(){
        // A start time of zero means markResume was never called, so nothing is counted.
        if(startTime<=0)return;
         // Integer division truncates: 2,500 ms gives 2 seconds, and the leftover 500 ms is
         // dropped because the start is reset below.
         long seconds = (DeviceInfo.getElapsedRealtime()-startTime)/1000;
         if(seconds>0){
             sessionUsage+=seconds;
             totalUsage+=seconds;
             PrefsStore.putLong(StringCipher.decodeString(new byte[]{}, 5),totalUsage);
             if(isToday()){
                 todayUsage+=seconds;
                 PrefsStore.putLong(StringDecoder.decodeString(new byte[]{}, 151),todayUsage);
             }
             if(isRecent()){
                 recentUsage+=seconds;
                 PrefsStore.putLong(StringCipher.decodeString(new byte[]{}, 7),recentUsage);
             }
         }
         // Restarting the interval here keeps repeated saves from counting the same time twice.
         startTime = DeviceInfo.getElapsedRealtime();
    }

    /**
     *
     * @return 当前日期
     */
    public final String currentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decodeString(new byte[]{}, 255),  Locale.CHINA);
        long current = System.currentTimeMillis();
        return sdf.format(new Date(current));
    }

    public boolean isToday(){
        // An unset date defaults to empty, which never matches the formatted current date.
        String saveDate = PrefsStore.getString(StringCipher.decodeString(new byte[]{}, 246),"");
        return saveDate.equals(currentDate());
    }

    public boolean isRecent(){
        long lastUse = PrefsStore.getLong(StringDecoder.decodeString(new byte[]{}, 23),0L);
        long diff = System.currentTimeMillis()-lastUse;
        // Recent means the stored timestamp lies in the past by at most 86,400,000 ms, one day.
        return diff>0 && diff<=24*60*60*1000;
    }

    public void hide(){

    }

    // 使用时长
    public long recentUsage;
    public long totalUsage;
    public long todayUsage;
    // 会话使用时长
    public long sessionUsage;
    public long startTime;
}
