package app.analytics.analytics.app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.analytics.app.SdkConfig;
import app.analytics.analytics.app.base.PayloadBuilder;
import app.analytics.base.common.util.AdStringUtil;
import app.analytics.core.IxviNia.CoreService;
import app.base.base.common.common.EncodedStrings;
import app.base.base.common.common.EncodedText;
import app.cache.store.io.codec.fmt.SuspiciousTokens;
import app.cache.store.io.net.AdEvent;
import app.cache.store.io.pool.StringDecoder2;
import app.data.util.tasks.work.AdLoadRequest;
import app.platform.common.context.activity.ActivityProvider;
import app.sdk.core.common.utils.PrefsStore;
import sdk.game.core.common.util.Logger2;

public class AdCardView {
    public static AdCardView instance;

    public StringDecoder dbHelper;

    public static AdCardView getInstance() {
        if (instance == null) {
            instance = new AdCardView();
        }
        return instance;
    }

    public int uploading = 0;

    public JSONObject parseJson(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            // 围绕系统重置校准时间戳
            int isCalibrate = jsonObject.optInt(EncodedStrings.decode(new byte[]{}, 57));
            if (isCalibrate == 0) {
                long elapsed = jsonObject.optLong(EncodedText.decode(new byte[]{}, 46));
                long sys = SystemClock.elapsedRealtime();
                if (elapsed > 0 && elapsed < sys) {
                    long time = AdLoadRequest.getInstance().getDate().getTime();
                    long offset = sys - elapsed;
                    long newCurTime = time - offset;
                    jsonObject.put(EncodedText.decode(new byte[]{}, 53), newCurTime);
                }
            }
            jsonObject.remove(EncodedStrings.decode(new byte[]{}, 60));
            jsonObject.remove(EncodedStrings.decode(new byte[]{}, 172));
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(
                    EncodedStrings.decode(new byte[]{}, 61),
                    EncodedText.decode(new byte[]{}, 187) + e);
        }
        return jsonObject;
    }


    public static StringDecoder getDbHelper(AdCardView view) {
        return view.dbHelper;
    }

    /**
     * 执行上传动作的前提校验,满足预设条件则允许执行上传动作
     */
    public boolean uploadBlocked() {
        if (uploading == 1) {
            Logger2.debugMessage(
                    EncodedText.decode(new byte[]{}, 172),
                    EncodedStrings.decode(new byte[]{}, 188));
            return true;
        }
        if (!SuspiciousTokens.get().isReady(ActivityProvider.getInstance().getContext())) {
            Logger2.debugMessage(
                    EncodedStrings.decode(new byte[]{}, 244),
                    EncodedText.decode(new byte[]{}, 181));
            return true;
        }
        if (!AdLoadRequest.getInstance().synced) {
            AdLoadRequest.getInstance().sync();
            Logger2.debugMessage(
                    EncodedText.decode(new byte[]{}, 137),
                    EncodedStrings.decode(new byte[]{}, 249));
            return true;
        }
        // 策略是否允许执行上传
        long curTime = System.currentTimeMillis();
        long policyExecRealTime = CoreService.getInstance().execTime;
        // 非法Key,非法Id
        if (policyExecRealTime == 0 && (TextUtils
                .isEmpty(SdkConfig.get().getKey())
                || TextUtils.isEmpty(
                SdkConfig.get()
                        .getId()))) {
            Logger2.debugMessage(
                    EncodedStrings.decode(new byte[]{}, 226),
                    EncodedText.decode(new byte[]{}, 159) + policyExecRealTime + EncodedText.decode(new byte[]{}, 200));
            return true;
        } else if ((curTime - policyExecRealTime) <= 60000L
                && (TextUtils.isEmpty(
                SdkConfig.get().getKey()) || TextUtils
                .isEmpty(SdkConfig.get()
                        .getId()))) {
            Logger2.debugMessage(
                    EncodedStrings.decode(new byte[]{}, 191),
                    EncodedText.decode(new byte[]{}, 24));
            return true;
        }
        // 数据表未初始化,返回请重初始化
        if (dbHelper == null) {
            Logger2.debugMessage(
                    EncodedStrings.decode(new byte[]{}, 2),
                    EncodedText.decode(new byte[]{}, 247));
            return true;
        }

        return false;
    }

    /**
     * 发送上传请求,并处理响应结果
     *
     * @param encodeData 上传数据
     */
    public void sendBatch(byte[] encodeData, JSONArray rowsArray) {
        try {
            AdEvent response = app.cache.store.io.net.StringDecoder.getInstance().postBytesRaw(SuspiciousTokens.get().getUrl(), encodeData);

            int rspCode = response.statusCode();

            // 服务器应答成功,http code : 200
            if (rspCode == 200) {
                uploading = 0;
                Logger2.debugMessage(
                        EncodedText.decode(new byte[]{}, 94),
                        EncodedStrings.decode(new byte[]{}, 22));
            } else {
                Logger2.debugMessage(
                        EncodedStrings.decode(new byte[]{}, 165), EncodedText.decode(new byte[]{}, 14) + rspCode + EncodedText.decode(new byte[]{}, 148) + response.body());

                // 只要返回的不是200,就可以认为本次上传失败
                uploading = 0;
                executeForRows(rowsArray);
            }
        } catch (Throwable e) {
            uploading = 0;
            e.printStackTrace();
            Logger2.debugMessage(
                    EncodedText.decode(new byte[]{}, 22),
                    EncodedStrings.decode(new byte[]{}, 31) + e);
        }
    }

    /**
     * 保存配置信息,服务器返回配置信息
     */
    public void saveConfig(JSONObject jsonObject) {
        Logger2.debugMessage(EncodedStrings.decode(new byte[]{}, 161), EncodedStrings.decode(new byte[]{}, 162));

        // 保存Field1
        if (TextUtils.isEmpty(PrefsStore.getString(AdStringUtil.KEY_ONE, ""))) {
            String field1 = jsonObject.optString(EncodedText.decode(new byte[]{}, 244));
            if (!TextUtils.isEmpty(field1)) {
                PrefsStore.putString(AdStringUtil.KEY_ONE, field1);
                Logger2.debugMessage(EncodedText.decode(new byte[]{}, 51), EncodedStrings.decode(new byte[]{}, 211) + field1);
            }
        }

        // 保存Field2
        if (TextUtils.isEmpty(PrefsStore.getString(AdStringUtil.KEY_TWO, ""))) {
            String field2 = jsonObject.optString(EncodedStrings.decode(new byte[]{}, 209));
            if (!TextUtils.isEmpty(field2)) {
                PrefsStore.putString(AdStringUtil.KEY_TWO, field2);
                Logger2.debugMessage(EncodedStrings.decode(new byte[]{}, 120), EncodedStrings.decode(new byte[]{}, 72) + field2);
            }
        }

        // 保存Field3
        if (TextUtils.isEmpty(PrefsStore.getString(AdStringUtil.KEY_THREE, ""))) {
            String field3 = jsonObject.optString(EncodedStrings.decode(new byte[]{}, 131));
            if (!TextUtils.isEmpty(field3)) {
                PrefsStore.putString(AdStringUtil.KEY_THREE, field3);
                Logger2.debugMessage(EncodedText.decode(new byte[]{}, 167), EncodedStrings.decode(new byte[]{}, 130) + field3);
            }
        }

        // 保存Key,Id
        if (!SuspiciousTokens.get().isConfigured()) {
            // 初始化配置(从服务器返回数据读取)
            String id = jsonObject.optString(EncodedText.decode(new byte[]{}, 125));
            String key = jsonObject.optString(EncodedStrings.decode(new byte[]{}, 205));
            if (!TextUtils.isEmpty(id) && (!TextUtils.isEmpty(key))) {
                PrefsStore.putInt(EncodedText.decode(new byte[]{}, 236), 1);
                SdkConfig.get().saveTokens(id, key, 0);
                PrefsStore.putBoolean(EncodedText.decode(new byte[]{}, 11), true);
                Logger2.debugMessage(EncodedText.decode(new byte[]{}, 55), EncodedText.decode(new byte[]{}, 167) + key + EncodedText.decode(new byte[]{}, 83)
                        + id);
            }
        }
    }

    //init db
    public void initHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new StringDecoder(context, EncodedText.decode(new byte[]{}, 14), null, 1);
        }
    }


    // 执行 sql
    public void execSql(String sql) {

        SQLiteOpenHelper helper = dbHelper;
        if (helper == null) {
            Logger2.debugMessage(
                    EncodedText.decode(new byte[]{}, 189),
                    EncodedText.decode(new byte[]{}, 81));
            return;
        }
        try {
            helper.getWritableDatabase().execSQL(EncodedStrings.decode(new byte[]{}, 172) + sql + EncodedText.decode(new byte[]{}, 227));

            Logger2.debugMessage(
                    EncodedText.decode(new byte[]{}, 59), EncodedText.decode(new byte[]{}, 142) + sql
                    + EncodedText.decode(new byte[]{}, 198));
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(
                    EncodedText.decode(new byte[]{}, 158),
                    e.getMessage());
        }
    }

    /**
     * 返回查询结果第一行第一列的整数值,出错时返回 -1
     */
    public synchronized int queryFirstInt() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int count = 0;
        try {
            db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(EncodedText.decode(new byte[]{}, 47), null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            return count;
        } catch (Throwable e) {
            count = -1;
            Logger2.debug(
                    EncodedText.decode(new byte[]{}, 226),
                    EncodedText.decode(new byte[]{}, 233) + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    public void track(final String eventId, final Map<String, Object> item) {
        // do sth in background thread
        StringDecoder2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = PayloadBuilder.get().newPayload();
                    data.put(EncodedStrings.decode(new byte[]{}, 125), SdkConfig.get().getId());
                    data.put(EncodedText.decode(new byte[]{}, 28), SdkConfig.get().getKey());
                    data.put(EncodedStrings.decode(new byte[]{}, 192), AdLoadRequest.getInstance().getDate().getTime());
                    data.put(EncodedStrings.decode(new byte[]{}, 128), EncodedStrings.decode(new byte[]{}, 56));
                    data.getJSONArray(EncodedStrings.decode(new byte[]{}, 206)).put(new JSONObject(item));
                    String jsonSrc = data.toString();
                    Logger2.debugMessage(EncodedStrings.decode(new byte[]{}, 41), EncodedText.decode(new byte[]{}, 240)
                            + jsonSrc);
                    byte[] encodeData = SuspiciousTokens.get().encode(jsonSrc);
                    String url = SuspiciousTokens.get().getUploadUrl();
                    AdEvent sendResult = app.cache.store.io.net.StringDecoder.getInstance()
                            .postBytesRaw(url, encodeData);

                    String jsonRsp = sendResult.body();
                    Logger2.debugMessage(
                            EncodedText.decode(new byte[]{}, 176),
                            EncodedStrings.decode(new byte[]{}, 39) + url
                            + EncodedStrings.decode(new byte[]{}, 146) + jsonRsp);

                    if (EncodedText.decode(new byte[]{}, 63)
                            .equals("" + sendResult.statusCode())) {
                        JSONObject jsonObject = new JSONObject(jsonRsp);
                        int result = jsonObject.optInt(EncodedStrings.decode(new byte[]{}, 140));

                        String msg = jsonObject.optString(EncodedText.decode(new byte[]{}, 29));

                        if (result != 200) {
                            AdCardView.getInstance()
                                    .executeWithArgs(eventId, new JSONObject(item).toString());

                            Logger2.debugMessage(
                                    EncodedText.decode(new byte[]{}, 141),
                                    EncodedStrings.decode(new byte[]{}, 228)
                                    + result + EncodedText.decode(new byte[]{}, 145) + msg);

                        } else {
                            Logger2.debugMessage(
                                    EncodedStrings.decode(new byte[]{}, 201),
                                    EncodedText.decode(new byte[]{}, 148) + result
                                    + EncodedStrings.decode(new byte[]{}, 53) + msg);
                        }
                    } else {
                        AdCardView.getInstance()
                                .executeWithArgs(eventId, new JSONObject(item).toString());
                        Logger2.debugMessage(
                                EncodedText.decode(new byte[]{}, 15),
                                EncodedText.decode(new byte[]{}, 12));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Logger2.debugMessage(
                            EncodedText.decode(new byte[]{}, 237),
                            EncodedStrings.decode(new byte[]{}, 30) + e);
                }
            }
        });
    }

    /**
     * 执行具体缓存上传
     */
    public synchronized void flush() {
        if (uploadBlocked()) {
            return;
        }

        uploading = 1;
        // do sth in background thread
        StringDecoder2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // 读取的数据一次上传,同时把每行的ID拼接到 s 中
                StringBuffer s = new StringBuffer();
                Cursor mCursor = null;
                JSONObject postData = null;
                try {
                    SQLiteDatabase db = AdCardView.getDbHelper(AdCardView.this).getWritableDatabase();
                    String sql = EncodedText.decode(new byte[]{}, 30) + SuspiciousTokens.get()
                            .getTableName();
                    mCursor = db.rawQuery(sql, null);
                    int count = mCursor.getCount();
                    if (count == 0) {
                        uploading = 0;
                        mCursor.close();
                        Logger2.debugMessage(
                                EncodedStrings.decode(new byte[]{}, 34),
                                EncodedStrings.decode(new byte[]{}, 30));
                        return;
                    }
                    // prepare data
                    postData = PayloadBuilder.get().newPayload();
                    postData.put(EncodedStrings.decode(new byte[]{}, 149), SdkConfig.get().getId());
                    postData.put(EncodedStrings.decode(new byte[]{}, 255), SdkConfig.get().getKey());
                    postData.put(EncodedStrings.decode(new byte[]{}, 149), AdLoadRequest.getInstance().getDate().getTime());
                    postData.put(EncodedStrings.decode(new byte[]{}, 105), count);
                    JSONArray ja = postData.getJSONArray(EncodedStrings.decode(new byte[]{}, 29));
                    while (mCursor.moveToNext()) {
                        int eventId = mCursor.getInt(mCursor.getColumnIndex(EncodedStrings.decode(new byte[]{}, 124)));
                        String jsonSrc = mCursor.getString(mCursor.getColumnIndex(EncodedStrings.decode(new byte[]{}, 126)));
                        ja.put(parseJson(jsonSrc));

                        s.append(eventId + EncodedStrings.decode(new byte[]{}, 5));
                    }
                    mCursor.close();
                    if (s.length() > 0) {
                        s.deleteCharAt(s.length() - 1);
                    }
                    execSql(s.toString());

                    String jsonSrc = postData.toString();
                    Logger2.debugMessage(EncodedStrings.decode(new byte[]{}, 163), EncodedText.decode(new byte[]{}, 106) + jsonSrc);
                    byte[] encodeData = SuspiciousTokens.get().encode(jsonSrc);
                    String url = SuspiciousTokens.get().getUploadUrl();
                    AdEvent sendResult = app.cache.store.io.net.StringDecoder.getInstance().postBytesRaw(url, encodeData);
                    String rspString = sendResult.body();
                    Logger2.debugMessage(
                            EncodedText.decode(new byte[]{}, 212),
                            EncodedStrings.decode(new byte[]{}, 72) + url
                            + EncodedStrings.decode(new byte[]{}, 124) + rspString);
                    if (EncodedStrings.decode(new byte[]{}, 188)
                            .equals("" + sendResult.statusCode())) {
                        JSONObject jsonObject = new JSONObject(rspString);
                        int result = jsonObject.optInt(EncodedStrings.decode(new byte[]{}, 137));

                        String msg = jsonObject.optString(EncodedStrings.decode(new byte[]{}, 158));

                        if (result == 200) {
                            // save config
                            saveConfig(jsonObject);

                            uploading = 0;
                            Logger2.debugMessage(
                                    EncodedStrings.decode(new byte[]{}, 104),
                                    EncodedText.decode(new byte[]{}, 190) + result
                                    + EncodedText.decode(new byte[]{}, 78) + msg);

                        } else {
                            // 上传
                            sendBatch(encodeData, ja);
                        }
                    } else {
                        // 上传
                        sendBatch(encodeData, ja);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    uploading = 0;
                    if (mCursor != null) {
                        mCursor.close();
                    }
                    Logger2.debug(
                            EncodedStrings.decode(new byte[]{}, 199),
                            EncodedText.decode(new byte[]{}, 225) + e);
                }
            }
        });
    }

    /**
     * 对数组中的每一项执行 executeWithArgs
     */
    public void executeForRows(JSONArray ja) {
        Logger2.debugMessage(EncodedText.decode(new byte[]{}, 164), EncodedText.decode(new byte[]{}, 251));
        int length = ja.length();
        String sql = EncodedStrings.decode(new byte[]{}, 41);
        JSONObject jo;
        try {
            for (int i = 0; i < length; i++) {
                jo = ja.getJSONObject(i);
                executeWithArgs(sql, jo.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debugMessage(EncodedStrings.decode(new byte[]{}, 37), EncodedStrings.decode(new byte[]{}, 59) + e);
        }


    }

    // 执行 sql
    public void executeWithArgs(String key, String value) {
        Logger2.debugMessage(
                EncodedText.decode(new byte[]{}, 37),
                EncodedText.decode(new byte[]{}, 95) + key);
        SQLiteOpenHelper helper = dbHelper;
        if (helper == null) {
            Logger2.debugMessage(
                    EncodedStrings.decode(new byte[]{}, 44),
                    EncodedText.decode(new byte[]{}, 32));
            return;
        }
        try {
            helper.getWritableDatabase().execSQL(EncodedText.decode(new byte[]{}, 201), new String[]{key,
                    value});
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(
                    EncodedStrings.decode(new byte[]{}, 40),
                    e.getMessage());
        }
    }
}
