package com.xiaomi.gamecenter.sdk.notice;

import android.content.Context;

/**
 * Stand-in for the game-centre SDK's notice manager. The notices come from the SDK's server, which is not
 * here: each request reports that no notice could be fetched.
 */
public final class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void requestNotice(Context context, RequestListener listener) {
        listener.onFailure("no notice server");
    }
}
