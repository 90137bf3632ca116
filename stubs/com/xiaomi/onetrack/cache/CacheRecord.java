package com.xiaomi.onetrack.cache;

import java.util.ArrayList;

import org.json.JSONArray;

/** Stand-in for the onetrack SDK's upload batch: the events read from the store and their row ids. */
public final class CacheRecord {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> rowIds;
    public final boolean isLast;

    public CacheRecord(JSONArray events, int count, ArrayList<Long> rowIds, boolean isLast) {
        this.events = events;
        this.count = count;
        this.rowIds = rowIds;
        this.isLast = isLast;
    }
}
