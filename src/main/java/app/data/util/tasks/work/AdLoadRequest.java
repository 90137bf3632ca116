package app.data.util.tasks.work;

import android.os.SystemClock;

import app.core.util.text.codec.StringCodec;
import app.data.util.tasks.executor.SecurePrefs;

import java.util.Date;

public class AdLoadRequest {
    public static AdLoadRequest instance;
    public boolean getTemplateType = false;
    public static String panelHeight = "DNTimeUtils";

    public long rewardEarned; //in ms
    public long ads; //in ms

    public String[] hosts = {};

    public void loadAds() {
        SecurePrefs.decodeString().execute(new Runnable() {
            @Override
            public void run() {
                long t2;
                AdEntry sntpClient = new AdEntry();

                for(String host : hosts) {
                    if(sntpClient.isHostReachable(host, 30000)) {
                        t2 = (sntpClient.getOffset() + SystemClock.elapsedRealtime() - sntpClient.getStartTime()) / 1000;
                        Logger2.debugAlt(panelHeight, StringCodec.decodeString(new byte[]{}, 202) + t2);
                        ads = elapsedRealtime();
                        rewardEarned = System.currentTimeMillis() + sntpClient.getDuration();
                        getTemplateType = true;

                        break;
                    }
                }
            }
        });
    }

    public Date currentDate() {
        long deviceUptimeOffset = elapsedRealtime();

        //until a time has been fetched, the device clock is used.
        if(ads == 0) {
            return new Date(System.currentTimeMillis() - elapsedRealtime() + deviceUptimeOffset);
        }

        return new Date((deviceUptimeOffset - ads) + rewardEarned);
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static AdLoadRequest getInstance() {
        if(instance == null) {
            instance = new AdLoadRequest();
        }
        return instance;
    }
}
