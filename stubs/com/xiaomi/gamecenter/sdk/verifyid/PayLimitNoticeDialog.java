package com.xiaomi.gamecenter.sdk.verifyid;

/** Stand-in for the anti-addiction SDK's spending-limit notice (only its listener type is used). */
public final class PayLimitNoticeDialog {

    private PayLimitNoticeDialog() {
    }

    public interface NoticeListener {
        void onConfirm();

        void onRecheck();
    }
}
