package app.analytics.analytics.app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache.store.io.codec.fmt.SuspiciousTokens;

/** The analytics event store's database: one table of events (row id, event name, event JSON). */
public class StringDecoder extends SQLiteOpenHelper {

    public StringDecoder(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SuspiciousTokens.get().getTableName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
