/*
 * Opens a SQLite database at schema version 1, runs one SQL statement and logs when the database
 * is first created; onUpgrade does nothing.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import obfuscation.strings.runtime.decoding.impl.StringDecoder;
import obfuscation.strings.runtime.decoding.impl.StringDecoder2;

/**
 * 数据库创建
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass. A higher value would route existing databases to the empty
     * onUpgrade, leaving their tables unchanged.
     */
    private static final int DB_VERSION = 1;

    // 数据表名
    public static final String TABLE_NAME = null;

    // 主键列名
    public static final String COLUMN_ID = null;

    // 上传的event事件列名
    public static final String COLUMN_EVENT = null;

    // 上传的数据列名
    public static final String COLUMN_DATA = null;

    public static final String COLUMN_TIME = null;

    // 上传优先级
    public static final String COLUMN_PRIORITY = null;

    // 上传状态
    public static final String COLUMN_STATUS = null;

    // 重试次数
    public static final String COLUMN_RETRY = null;

    private static final String CREATE_TABLE_SQL = null;

    public DatabaseHelper(Context context) {
        super(context, StringDecoder2.timer(new byte[] { }, 63), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so this
        // statement runs once per install.
        db.execSQL(StringDecoder2.timer(new byte[] { }, 68));
        Log.d(StringDecoder.appContext(new byte[] { }, 123), StringDecoder2.timer(new byte[] { }, 84));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
