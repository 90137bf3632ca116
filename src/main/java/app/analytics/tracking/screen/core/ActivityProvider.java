/*
 * Collects screen state from tracked event maps into static fields and persists each non-empty
 * value to the preferences store. It restores that state with loadPrefs and sends it with report.
 * onEvent routes events either to a direct page update or to ingest, which also merges per-uid
 * entries into a JSON array. Before items are reported, pruneExpired drops entries dated earlier
 * than the cached network time. All state is static, so every instance and static method reads and
 * writes the same values.
 */
package app.analytics.tracking.screen.core;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.core.IxviNia.stats.AdEvent;
import app.analytics.tracking.screen.config.CustomParams;
import app.data.util.tasks.work.AdLoadRequest;
import app.res.text.encoded.table.ExtraStringTable;
import app.res.text.encoded.table.StringTable;
import app.sdk.core.common.utils.PrefsStore;
import sdk.game.core.common.util.Logger2;

/**
 * Keeps screen state collected from tracked events, persists it to
 * preferences and attaches it to a reported event.
 */
public class ActivityProvider {

    /**
     * Created on the first getInstance call. The state this class works on lives in static fields,
     * so any instance sees the same data.
     */
    public static ActivityProvider instance;

    public static ActivityProvider getInstance() {
        if (instance == null) {
            instance = new ActivityProvider();
        }

        return instance;
    }

    /**
     * An empty string means no value is known yet. report leaves out empty values, and
     * putIfPresent never persists them.
     */
    public static String currentPage = "";
    public static String firstTypePath = "";
    public static String secondTypePath = "";
    public static String thirdTypePath = "";
    /**
     * Array of JSON objects, one per uid, each holding uid, type, value and action. It stays null
     * until ingest or loadPrefs fills it.
     */
    public static JSONArray items;

    /**
     * Set once pruneExpired has run with a known time, so later calls return at once.
     */
    public static boolean pruned = false;

    /**
     * Integrates an event payload into the in-memory state and persists
     * each refreshed value through the preferences store.
     */
    public static void ingest(Map<String, Object> segmentation) {
        // Any failure, such as a non-String value causing a ClassCastException or a JSONException,
        // is caught and printed. Fields assigned before the failure keep their new values.
        try {
            if (segmentation.containsKey(StringTable.decode(new byte[]{}, 225))) {
                currentPage = (String) segmentation.get(ExtraStringTable.decode(new byte[]{}, 172));
                // A null or empty page still replaces the in-memory value but is not written, so
                // the stored value remains.
                putIfPresent(StringTable.decode(new byte[]{}, 205), currentPage);
            }

            if (segmentation.containsKey(StringTable.decode(new byte[]{}, 48))) {
                String type = (String) segmentation.get(StringTable.decode(new byte[]{}, 34));
                String path = (String) segmentation.get(ExtraStringTable.decode(new byte[]{}, 24));
                // TextUtils.equals accepts a null type. If the type matches none of the three
                // cases, the path is discarded.
                if (TextUtils.equals(ExtraStringTable.decode(new byte[]{}, 145), type)) {
                    firstTypePath = path;
                    putIfPresent(ExtraStringTable.decode(new byte[]{}, 80), firstTypePath);
                } else if (TextUtils.equals(StringTable.decode(new byte[]{}, 213), type)) {
                    secondTypePath = path;
                    putIfPresent(ExtraStringTable.decode(new byte[]{}, 137), secondTypePath);
                } else if (TextUtils.equals(StringTable.decode(new byte[]{}, 4), type)) {
                    thirdTypePath = path;
                    putIfPresent(ExtraStringTable.decode(new byte[]{}, 73), thirdTypePath);
                }
            }

            if (segmentation.containsKey(StringTable.decode(new byte[]{}, 148))) {
                String uid = (String) segmentation.get(ExtraStringTable.decode(new byte[]{}, 152));
                // Each part defaults to an empty string when its key is absent from the map.
                String action = "";
                String type = "";
                String value = "";
                if (segmentation.containsKey(StringTable.decode(new byte[]{}, 52))) {
                    type = (String) segmentation.get(StringTable.decode(new byte[]{}, 169));
                }

                if (segmentation.containsKey(ExtraStringTable.decode(new byte[]{}, 150))) {
                    value = (String) segmentation.get(StringTable.decode(new byte[]{}, 166));
                }

                if (segmentation.containsKey(StringTable.decode(new byte[]{}, 50))) {
                    action = (String) segmentation.get(ExtraStringTable.decode(new byte[]{}, 89));
                }
                // Stays true unless an existing entry with the same uid is found, in which case
                // that entry is updated instead of a new one being appended.
                boolean discarded = true;

                if (items != null && items.length() > 0) {
                    // Only the first entry whose uid matches is overwritten, because the loop
                    // breaks right after it.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject screen = (JSONObject) items.get(i);
                        if (screen.has(StringTable.decode(new byte[]{}, 174))
                                && TextUtils.equals(screen.getString(ExtraStringTable.decode(new byte[]{}, 212)), uid)) {
                            screen.put(ExtraStringTable.decode(new byte[]{}, 204), uid);
                            screen.put(StringTable.decode(new byte[]{}, 183), type);
                            screen.put(ExtraStringTable.decode(new byte[]{}, 221), value);
                            screen.put(ExtraStringTable.decode(new byte[]{}, 192), action);
                            discarded = false;
                            break;
                        }
                    }
                } else if (items == null) {
                    items = new JSONArray();
                }
                if (discarded) {
                    JSONObject screen = new JSONObject();
                    screen.put(StringTable.decode(new byte[]{}, 226), uid);
                    screen.put(ExtraStringTable.decode(new byte[]{}, 79), type);
                    screen.put(StringTable.decode(new byte[]{}, 174), value);
                    screen.put(ExtraStringTable.decode(new byte[]{}, 111), action);

                    items.put(screen);
                }

                // The whole array is re-serialized and stored after every change, replacing the
                // previous stored copy.
                putIfPresent(ExtraStringTable.decode(new byte[]{}, 195), items.toString());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void onEvent(String key, Map<String, Object> segmentation) {
        // One event key updates only the current page. The other two keys hand the whole map to
        // ingest.
        if (TextUtils.equals(StringTable.decode(new byte[]{}, 173), key)
                && segmentation.containsKey(ExtraStringTable.decode(new byte[]{}, 112))) {
            currentPage = (String) segmentation.get(ExtraStringTable.decode(new byte[]{}, 15));
            putIfPresent(ExtraStringTable.decode(new byte[]{}, 124), currentPage);
        }

        if (TextUtils.equals(StringTable.decode(new byte[]{}, 75), key) ||
                TextUtils.equals(StringTable.decode(new byte[]{}, 254), key)) {
            ingest(segmentation);
        }
    }

    /**
     * Sends the collected screen state together with any extra parameters.
     */
    public void report(final int timeSpent) {
        Logger2.debugAlt(StringTable.decode(new byte[]{}, 235), ExtraStringTable.decode(new byte[]{}, 36));

        HashMap<String, Object> segmentation = new HashMap<>();
        // The time is stored as a string, so 42 becomes "42".
        segmentation.put(ExtraStringTable.decode(new byte[]{}, 165), "" + timeSpent);

        if (!TextUtils.isEmpty(currentPage)) {
            segmentation.put(ExtraStringTable.decode(new byte[]{}, 102), currentPage);
        }

        if (!TextUtils.isEmpty(firstTypePath)) {
            segmentation.put(ExtraStringTable.decode(new byte[]{}, 100), firstTypePath);
        }

        if (!TextUtils.isEmpty(secondTypePath)) {
            segmentation.put(StringTable.decode(new byte[]{}, 178), secondTypePath);
        }

        if (!TextUtils.isEmpty(thirdTypePath)) {
            segmentation.put(StringTable.decode(new byte[]{}, 239), thirdTypePath);
        }

        if (items != null && items.length() > 0) {
            // Pruning can remove entries, so the length is checked again. If every entry is older
            // than the cached time, no items are sent.
            pruneExpired();
            if (items.length() > 0) {
                segmentation.put(StringTable.decode(new byte[]{}, 123), items.toString());
            }
        }

        Map<String, Object> additional = CustomParams.getInstance().params;

        if (additional != null && additional.size() > 0) {
            // Extra parameters are merged last, so they overwrite any key already set above.
            segmentation.putAll(additional);
            Logger2.debugAlt(StringTable.decode(new byte[]{}, 30), ExtraStringTable.decode(new byte[]{}, 86) + additional.size());
        }

        AdEvent.getInstance().sendEvent(StringTable.decode(new byte[]{}, 132), segmentation);
    }

    public void loadPrefs() {
        // Missing keys read back as empty strings, which leaves the field in its unset state.
        currentPage = PrefsStore.getString(StringTable.decode(new byte[]{}, 123), "");
        firstTypePath = PrefsStore.getString(ExtraStringTable.decode(new byte[]{}, 7), "");
        secondTypePath = PrefsStore.getString(ExtraStringTable.decode(new byte[]{}, 233), "");
        thirdTypePath = PrefsStore.getString(StringTable.decode(new byte[]{}, 85), "");
        // This local variable shadows the static field, which is why the assignment below names
        // the class.
        String items = PrefsStore.getString(StringTable.decode(new byte[]{}, 189), "");
        if (items.length() > 0) {
            try {
                // If the stored text is not valid JSON, the exception is printed and items keeps
                // its previous value.
                ActivityProvider.items = new JSONArray(items);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }

    /**
     * Writes a non-empty value into the shared preferences store.
     */
    public static void putIfPresent(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so neither is written and the earlier
        // stored value stays.
        if (!TextUtils.isEmpty(value)) {
            PrefsStore.putString(key, value);
        }
    }

    /**
     * Once a load time is known, removes the entries whose stored date lies
     * before the date of the last load. Runs only once.
     */
    public static void pruneExpired() {
        // A zero time means no network time is known yet. Returning before setting pruned lets a
        // later report retry.
        if (AdLoadRequest.getInstance().cachedNtpTime == 0L) {
            return;
        }
        if (pruned) {
            return;
        }
        pruned = true;

        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject object = (JSONObject) items.get(i);
                    if (object.has(StringTable.decode(new byte[]{}, 39))) {
                        String dateStr = object.getString(ExtraStringTable.decode(new byte[]{}, 45));
                        // Both dates are split into three numeric fields and compared field by
                        // field. The entry is removed only when the cached date is later.
                        String[] parts = dateStr.split(StringTable.decode(new byte[]{}, 185));

                        Date d = new Date(AdLoadRequest.getInstance().cachedNtpTime);
                        SimpleDateFormat sdf = new SimpleDateFormat(ExtraStringTable.decode(new byte[]{}, 33));
                        String[] parts2 = sdf.format(d).split(StringTable.decode(new byte[]{}, 11));

                        // Example: stored 3,5,10 against cached 3,5,11 gives an equal first and
                        // second field and a larger third, so the entry is removed. Stored 3,6,1
                        // against cached 3,5,30 has a smaller second field, so the entry is kept.
                        if ((Integer.parseInt(parts2[0]) > Integer.parseInt(parts[0])
                                || Integer.parseInt(parts2[0]) == Integer.parseInt(parts[0])
                                && Integer.parseInt(parts2[1]) > Integer.parseInt(parts[1])
                                || Integer.parseInt(parts2[0]) == Integer.parseInt(parts[0])
                                && Integer.parseInt(parts2[1]) == Integer.parseInt(parts[1])
                                && Integer.parseInt(parts2[2]) > Integer.parseInt(parts[2]))
                                && Build.VERSION.SDK_INT >= 19) {
                            items.remove(i);
                            // Stepping back makes the element that shifted into index i get
                            // checked on the next pass.
                            i--;
                        }
                    }

                } catch (Throwable t) {
                    // A parse or index error affects only the current entry. That entry is kept
                    // and the loop moves on.
                    t.printStackTrace();
                }
            }
        }
    }

    public HashMap<String, Object> buildMap(int code, String name, String value) {
        // Puts the code, name and value under three fixed keys in a new map. The code is autoboxed
        // to an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringTable.decode(new byte[]{}, 248), code);
        map.put(ExtraStringTable.decode(new byte[]{}, 16), name);
        map.put(StringTable.decode(new byte[]{}, 223), value);
        return map;
    }

}
