package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/** Stand-in for the game-centre SDK's notice dialog listener. */
public interface NoticeDialogListener {

    void onShow(NoticeConfig config);

    void onConfirmClick(NoticeConfig config, boolean flag);

    void onContentClick(NoticeConfig config);

    void onCancelClick(NoticeConfig config, boolean flag);

    void onCloseClick(NoticeConfig config);

    void onBackPressed(NoticeConfig config);

    void onDismiss(NoticeConfig config);
}
