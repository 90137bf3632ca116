package com.xiaomi.gamecenter.sdk.protocol.result;

/** Stand-in for the game-centre SDK's notice as the server sends it: its id and template type. */
public class NoticeConfig {

    private final String noticeId;
    private final int templateType;

    public NoticeConfig(String noticeId, int templateType) {
        this.noticeId = noticeId;
        this.templateType = templateType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getTemplateType() {
        return templateType;
    }

    @Override
    public String toString() {
        return "NoticeConfig{" + noticeId + ", template " + templateType + '}';
    }
}
