package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.database.model.EventRecord;

import java.util.ArrayList;

/** Stand-in for the onetrack SDK's ping batch: the due records and whether none are left. */
public final class QueryResult {
    public final int count;
    public final ArrayList<EventRecord> records;
    public final boolean finished;

    public QueryResult(int count, ArrayList<EventRecord> records, boolean finished) {
        this.count = count;
        this.records = records;
        this.finished = finished;
    }
}
