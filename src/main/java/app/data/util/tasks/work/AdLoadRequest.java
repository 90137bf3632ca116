/*
 * Fetches network time on a background poster and keeps it as a pair: a network time in
 * milliseconds and the device uptime at which it was taken. sync() tries the configured hosts and
 * caches the first answer. getDate() adds the uptime elapsed since that anchor to the cached time,
 * or falls back to the device clock before any sync. getInstance() creates one shared instance on
 * its first call.
 */
package app.data.util.tasks.work;

import android.os.SystemClock;
import android.text.TextUtils;

import app.core.util.text.codec.StringCodec;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.config.ConfigStore;

import java.util.Date;

public class AdLoadRequest {
    public static AdLoadRequest instance;
    public boolean synced = false;
    public static String TAG = "DNTimeUtils";

    public long cachedNtpTime; //in ms
    public volatile long cachedNtpTimeReference; //in ms

    // Time servers from the config value "ntp_hosts" (comma-separated)
    public String[] hosts = TextUtils.split(ConfigStore.getInstance().get("ntp_hosts"), ",");

    public void sync() {
        app.cache.store.io.pool.StringDecoder2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                long t2;
                AdEntry sntpClient = new AdEntry();

                // Hosts are tried in order and the loop stops at the first success; if every host
                // fails, nothing is cached and synced stays false.
                for(String host : hosts) {
                    if(sntpClient.requestTime(host, 30000)) {
                        // Network time in seconds, extrapolated to now: with getNtpTime 1,000,000,
                        // reference 500 and uptime 2,500, this is (1,000,000 + 2,000) / 1000 =
                        // 1002.
                        t2 = (sntpClient.getNtpTime() + SystemClock.elapsedRealtime() - sntpClient.getNtpTimeReference()) / 1000;
                        Logger2.debugAlt(TAG, StringCodec.decodeString(new byte[]{}, 202) + t2);
                        // the anchor goes last: a reader that sees it also sees the time
                        cachedNtpTime = System.currentTimeMillis() + sntpClient.getClockOffset();
                        cachedNtpTimeReference = elapsedRealtime();
                        synced = true;

                        break;
                    }
                }
            }
        });
    }

    public Date getDate() {
        long deviceUptimeOffset = elapsedRealtime();

        //until a time has been fetched, the device clock is used.
        if(cachedNtpTimeReference == 0) {
            // No anchor yet, so both uptime reads nearly cancel and the result is the device
            // clock.
            return new Date(System.currentTimeMillis() - elapsedRealtime() + deviceUptimeOffset);
        }

        // Anchor at uptime 10,000 and uptime now 15,000 gives the cached time plus 5,000 ms.
        return new Date((deviceUptimeOffset - cachedNtpTimeReference) + cachedNtpTime);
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
