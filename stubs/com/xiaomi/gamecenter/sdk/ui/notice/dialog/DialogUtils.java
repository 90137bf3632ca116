package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/** Stand-in for the game-centre SDK's notice dialog helper: a notice's template type (0 to 2), -1 when unknown. */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static int getTemplateType(NoticeConfig config) {
        int type = config == null ? -1 : config.getTemplateType();
        return type >= 0 && type <= 2 ? type : -1;
    }
}
