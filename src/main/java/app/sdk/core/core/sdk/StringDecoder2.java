/*
 * Builds a stable per-device identifier, stores it through PrefsStore and hands it back.
 * getValueWithRetry reads the stored value and, once an empty read has lasted past a short delay,
 * calls storeValue with the OAID from DeviceInfo. storeValue hashes a valid input into a
 * name-based UUID, or falls back to computeDeviceId, which tries device sources in turn until one
 * passes isValidValue. The shared fields carry the current id, its source tag, the time of the
 * first empty read and a retry counter between these calls.
 */
package app.sdk.core.core.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

import app.core.core.common.common.StringPool;
import app.core.core.common.common.StringVault;
import app.platform.common.context.activity.ActivityProvider;
import app.sdk.core.common.utils.AdEvent;
import sdk.game.core.common.util.Logger2;
import app.sdk.core.common.utils.PrefsStore;

public class StringDecoder2 {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static StringDecoder2 instance = null;
    public String deviceUuid;
    public String sourceTag;
    /**
     * Zero means no empty read has been seen yet. Nothing in this class resets it.
     */
    public long firstEmptyReadTime;
    /**
     * Counts deferred or retried attempts. While it is zero, storeValue ignores an empty input
     * once instead of falling back.
     */
    public int retryCount;

    public static StringDecoder2 getInstance() {
        if (instance == null) {
            instance = new StringDecoder2();
        }
        return instance;
    }

    public boolean isValidValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A value is valid only when it is non-empty and does not fully match the decoded pattern.
        return !Pattern.compile(StringPool.decode(new byte[0], 242)).matcher(str).matches();
    }

    public void storeValue(String devno, boolean retry) {
        // An id already stored and valid wins over any new input, so the stored id stays stable
        // across calls.
        deviceUuid = PrefsStore.getString(StringPool.decode(new byte[0], 141), "");
        if (isValidValue(deviceUuid)) {
            return;
        }
        // The first empty input is only counted, not acted on. A later empty input with retryCount
        // at 1 or more goes on to the fallback below.
        if (retryCount <= 0 && TextUtils.isEmpty(devno)) {
            retryCount++;
            return;
        }
        String log = StringVault.decode(new byte[0], 175) + devno;
        Logger2.debug(StringVault.decode(new byte[0], 245), log);
        if (isValidValue(devno)) {
            sourceTag = StringPool.decode(new byte[0], 229);
            // UUID.nameUUIDFromBytes gives a type-3, MD5-based UUID, so the same input always maps
            // to the same id.
            deviceUuid = UUID.nameUUIDFromBytes(devno.getBytes()).toString();
            PrefsStore.getMMKV().putString(StringPool.decode(new byte[0], 219), deviceUuid);
            PrefsStore.getMMKV().putString(StringVault.decode(new byte[0], 187), sourceTag);
        } else if (ActivityProvider.getInstance().getActivity() != null || retry) {
            computeDeviceId();
        }
    }

    public void saveValue(String devno) {
        storeValue(devno, false);
    }

    /**
     * Returns the stored id, or an empty string until a retry succeeds.
     */
    public String getValueWithRetry() {
        deviceUuid = PrefsStore.getString(StringVault.decode(new byte[0], 198), "");
        if (TextUtils.isEmpty(deviceUuid) && ActivityProvider.getInstance().getApplication() != null) {
            long now = System.currentTimeMillis();
            // The first empty read only records the time, so a later call can tell how long the
            // value has been missing.
            if (firstEmptyReadTime == 0) {
                firstEmptyReadTime = now;
                return deviceUuid;
            }
            // Retry once more than 1.5 s have passed since the first empty read
            if (now - firstEmptyReadTime > 1500L) {
                // Raising the counter first makes storeValue go on to the fallback even when the
                // OAID is empty. For example, with a first empty read at t=1000, a read at t=2600
                // gives 1600 > 1500 and retries, while a read at t=2000 does not.
                int retrycount = retryCount;
                retryCount = retrycount + 1;
                storeValue(DeviceInfo.getOaid(), true);
            }
        }
        return deviceUuid;
    }

    public String resolveDeviceKey() {
        // The source tag comes from memory first, then from storage, then from a decoded default,
        // so it is never empty at encodeBytes.
        if (TextUtils.isEmpty(sourceTag)) {
            sourceTag = PrefsStore.getMMKV().getString(StringVault.decode(new byte[0], 8), "");
            if (TextUtils.isEmpty(sourceTag)) {
                sourceTag = StringVault.decode(new byte[0], 10);
            }
        }
        String devno = AdEvent.encodeBytes(sourceTag.getBytes());
        String log = StringVault.decode(new byte[0], 117) + devno;
        Logger2.debug(StringPool.decode(new byte[0], 21), log);
        return devno;
    }

    // Derives the device id from the first source that yields a valid value, then persists it
    public final void computeDeviceId() {
        if (Build.VERSION.SDK_INT < 26) {
            // Only used before API 26. The later steps run only while deviceUuid still fails
            // isValidValue.
            String origin1 = DeviceInfo.getManufacturer() + DeviceInfo.getHardwareName();
            if (!TextUtils.isEmpty(origin1)) {
                sourceTag = DeviceInfo.getHardwareName() + StringPool.decode(new byte[0], 190);
                deviceUuid = UUID.nameUUIDFromBytes(origin1.getBytes()).toString();
            }
            String log1 = StringVault.decode(new byte[0], 52) + origin1;
            Logger2.debug(StringVault.decode(new byte[0], 249), log1);
        }
        // A non-empty source can still give a UUID that fails isValidValue, so each step checks
        // the result again instead of trusting the previous branch.
        if (!isValidValue(deviceUuid)) {
            String origin2 = DeviceInfo.getImei();
            if (!TextUtils.isEmpty(origin2)) {
                sourceTag = origin2 + StringVault.decode(new byte[0], 213);
                deviceUuid = UUID.nameUUIDFromBytes(origin2.getBytes()).toString();
            }
            String log2 = StringPool.decode(new byte[0], 172) + origin2;
            Logger2.debug(StringVault.decode(new byte[0], 239), log2);
        }
        if (!isValidValue(deviceUuid)) {
            String origin3 = DeviceInfo.getOrCreateDeviceUuid();
            if (!TextUtils.isEmpty(origin3)) {
                sourceTag = origin3 + StringVault.decode(new byte[0], 86);
                deviceUuid = UUID.nameUUIDFromBytes(origin3.getBytes()).toString();
            }
            String log3 = StringPool.decode(new byte[0], 19) + origin3;
            Logger2.debug(StringVault.decode(new byte[0], 165), log3);
        }
        if (!isValidValue(deviceUuid)) {
            String brand = DeviceInfo.getBrand();
            // This step applies only when the brand, lowercased, equals one of two decoded names.
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(StringVault.decode(new byte[0], 107)) || brand.toLowerCase().equals(StringPool.decode(new byte[0], 222)))) {
                String origin4 = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardwareName();
                if (!TextUtils.isEmpty(origin4)) {
                    sourceTag = DeviceInfo.getHardwareName() + StringVault.decode(new byte[0], 162);
                    deviceUuid = UUID.nameUUIDFromBytes(origin4.getBytes()).toString();
                }
                String log4 = StringPool.decode(new byte[0], 87) + origin4;
                Logger2.debug(StringVault.decode(new byte[0], 142), log4);
            }
        }
        if (!isValidValue(deviceUuid) && Build.VERSION.SDK_INT >= 26) {
            String serialNumber = DeviceInfo.getSerialNumber();
            // Serial numbers equal to the decoded sentinel are skipped, and the hash takes the
            // serial plus the build id.
            if (!TextUtils.isEmpty(serialNumber) && !serialNumber.equals(StringVault.decode(new byte[0], 123))) {
                String origin5 = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(origin5)) {
                    sourceTag = DeviceInfo.getBuildId() + StringVault.decode(new byte[0], 16);
                    deviceUuid = UUID.nameUUIDFromBytes(origin5.getBytes()).toString();
                }
                String log5 = StringPool.decode(new byte[0], 60) + origin5;
                Logger2.debug(StringVault.decode(new byte[0], 72), log5);
            }
        }
        if (!isValidValue(deviceUuid)) {
            String origin6 = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardwareName();
            if (!TextUtils.isEmpty(origin6)) {
                sourceTag = DeviceInfo.getHardwareName() + StringPool.decode(new byte[0], 247);
                deviceUuid = UUID.nameUUIDFromBytes(origin6.getBytes()).toString();
            }
            String log6 = StringPool.decode(new byte[0], 0) + origin6;
            Logger2.debug(StringVault.decode(new byte[0], 78), log6);
        }
        // If every source fails, a decoded constant is used, so deviceUuid is non-null at the
        // equals check below.
        if (!isValidValue(deviceUuid)) {
            Logger2.debug(StringVault.decode(new byte[0], 61), StringPool.decode(new byte[0], 231));
            deviceUuid = StringVault.decode(new byte[0], 176);
        }
        // A result equal to this decoded value is kept in memory but not written to storage.
        if (deviceUuid.equals(StringVault.decode(new byte[0], 198))) {
            return;
        }
        PrefsStore.getMMKV().putString(StringPool.decode(new byte[0], 104), deviceUuid);
        PrefsStore.getMMKV().putString(StringVault.decode(new byte[0], 32), sourceTag);
    }
}
