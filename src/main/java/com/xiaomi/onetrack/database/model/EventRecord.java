/*
 * Mutable model of one stored event, made of plain accessors over id, type, name, content, extra,
 * key, status and timestamp, plus a validity check. Content, extra and key start as empty strings
 * and status as 0, but name starts null. A freshly built record is therefore invalid until name,
 * content and extra are filled.
 */
package com.xiaomi.onetrack.database.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import stringcipher.runtime.internal.decoder.impl.StringDecoder2;

public class EventRecord {

    /**
     * The type field defaults to 0, which equals TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_RETRY = 1;

    public static final int TYPE_FAILED = 2;

    private static final String TAG = null;

    private int id;
    private int type;
    private String name;
    private String content = "";
    private String extra = "";
    private String key = "";
    private int status = 0;
    private long timestamp;


    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getExtra(){
        return extra;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A record is valid only when name, content and extra are non-empty. Key, type, status and
     * timestamp are not checked, so a record with an empty key still passes. Any exception yields
     * false.
     */
    public boolean isValid() {
        try {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            if (TextUtils.isEmpty(extra)) {
                return false;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 18) + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Setters accept null. A null name, content or extra makes isValid false, because
     * TextUtils.isEmpty treats null as empty.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
