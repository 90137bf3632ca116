/*
 * Drains stored events from EventDatabase in batches on the calling thread. upload first passes
 * the canUpload gate. It then repeats a cycle: purge some records, query a batch, and sort each
 * record by whether HttpUtil reports its name reachable. Reachable ids are deleted and the rest
 * are marked failed. The loop stops on an empty batch, on a finished result or at the pass cap,
 * and any Throwable ends the run with a logged message.
 */
package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.database.model.EventRecord;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import protect.strings.codec.core.impl.StringDecoder;
import protect.strings.codec.core.impl.StringDecoder2;

public class EventUploader {
    private static final String TAG = null;

    public static void upload() {
        try {
            if (!canUpload()) {
                return;
            }

            Logger2.log(StringDecoder.appContext(new byte[]{}, 87), StringDecoder2.timer(new byte[]{}, 119));

            // handles at most 21 batches per run
            int loopCount = 0;
            while (loopCount <= 20) {

                // Runs before every query, so whatever it removes is never part of the batch that
                // follows.
                EventDatabase.getInstance().deleteRetriesExhausted();

                QueryResult result = EventDatabase.getInstance().queryEvents();
                // A null result, a null list or an empty list all mean nothing is left, so the run
                // ends without counting a pass.
                if (result == null || result.records == null || result.records.size() <= 0) {
                    Logger2.log(StringDecoder.appContext(new byte[]{79, 32, 76, 32, 73, 39, 64, 21, 101, 9, 102, 7, 99, 6, 116}, 31), StringDecoder2.timer(new byte[]{}, 217));
                    break;
                }

                ArrayList<Integer> sendList = new ArrayList<>();
                ArrayList<Integer> failedList = new ArrayList<>();
                // Each record lands in exactly one of the two lists, keyed by its id; its name is
                // what goes to the reachability check.
                for (EventRecord record : result.records) {
                    boolean reachable = HttpUtil.isUrlReachable(record.getName());
                    int eventId = record.getId();
                    if (reachable) {
                        sendList.add(eventId);
                    } else {
                        failedList.add(eventId);
                    }
                }

                // Empty lists are skipped, so the database is only called when there are ids to
                // delete or mark.
                if (sendList.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(sendList);
                }

                if (failedList.size() > 0) {
                    EventDatabase.getInstance().markEventsFailed(failedList);
                }

                // A finished result ends the run early; otherwise the cap stops it once the count
                // reaches 21, leaving any remaining events for a later call.
                loopCount++;
                if (result.finished) {
                    Logger2.log(StringDecoder2.timer(new byte[]{}, 135), StringDecoder.appContext(new byte[]{}, 89));
                    break;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps database or network failures from reaching the caller; only
            // the exception message is logged.
            Logger2.log(StringDecoder.appContext(new byte[]{}, 193), StringDecoder.appContext(new byte[]{}, 208) + e.getMessage());
        }
    }

    /**
     * Checks run in a fixed order: blocked state, then connectivity, then a non-empty database.
     * The first failing check logs and returns false, so later checks run only when earlier ones
     * pass.
     */
    private static boolean canUpload() {
        if (DeviceInfoUtil.isBlocked(StringDecoder.appContext(new byte[]{}, 228))) {
            Logger2.log(StringDecoder.appContext(new byte[]{}, 185),
                    StringDecoder.appContext(new byte[]{}, 37));
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(StringDecoder.appContext(new byte[]{}, 181), StringDecoder2.timer(new byte[]{}, 0));
            return false;
        }

        if (EventDatabase.getInstance().getCount() == 0) {
            Logger2.log(StringDecoder.appContext(new byte[]{}, 154), StringDecoder2.timer(new byte[]{}, 219));
            return false;
        }
        return true;
    }
}
