package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's init answer: its code and an optional crash notice. */
public class SdkInitResult {

    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code");
        JSONObject notice = json.optJSONObject("crashNotice");
        crashNotice = notice == null ? null : new CrashNotice(notice.optInt("status"));
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }

    public static class CrashNotice implements Serializable {

        private final int status;

        public CrashNotice(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
