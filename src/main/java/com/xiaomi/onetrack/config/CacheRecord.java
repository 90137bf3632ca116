/*
 * Plain holder for one cached config row: key, version, timestamp, data text and optional JSON
 * extras, filled by QueryRecordTask; toString joins all five fields for logging.
 */
package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder2;

public class CacheRecord {
    public String key;

    public long version;

    public long timestamp;

    public String data;

    /**
     * Stays null when the stored extras column is empty or null.
     */
    public JSONObject extras;

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 115) + key + '\'' +
                StringDecoder2.decode(new byte[]{}, 81) + version +
                StringDecoder.decode(new byte[]{}, 116) + timestamp +
                StringDecoder.decode(new byte[]{}, 203) + data + '\'' +
                StringDecoder.decode(new byte[]{}, 85) + extras + '\'' +
                '}';
    }
}
