package app.data.util.tasks.work;

import android.os.SystemClock;
import android.text.TextUtils;

import app.core.util.text.codec.StringCodec;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.config.ConfigStore;

import java.util.Date;

public class AdLoadRequest {
    public static AdLoadRequest instance;
    public boolean active = false;
    public static String panelHeight = "DNTimeUtils";

    public long rewardEarned; //in ms
    public volatile long ads; //in ms

    // Time servers from the config value "ntp_hosts" (comma-separated)
    public String[] hosts = TextUtils.split(ConfigStore.getInstance().get("ntp_hosts"), ",");

    public void loadAds() {
        app.cache.store.io.pool.StringDecoder2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                long t2;
                AdEntry sntpClient = new AdEntry();

                for(String host : hosts) {
                    if(sntpClient.isHostReachable(host, 30000)) {
                        t2 = (sntpClient.getOffset() + SystemClock.elapsedRealtime() - sntpClient.getStartTime()) / 1000;
                        Logger2.debugAlt(panelHeight, StringCodec.decodeString(new byte[]{}, 202) + t2);
                        // the anchor goes last: a reader that sees it also sees the time
                        rewardEarned = System.currentTimeMillis() + sntpClient.getDuration();
                        ads = elapsedRealtime();
                        active = true;

                        break;
                    }
                }
            }
        });
    }

    public Date getDate() {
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
