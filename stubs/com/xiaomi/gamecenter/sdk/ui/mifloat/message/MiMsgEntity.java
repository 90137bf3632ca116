package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Stand-in for the game-centre SDK's float message: a marquee text and whether the ball shows a red point. */
public class MiMsgEntity {

    private final String marqueeMsg;
    private final boolean mifloatPoint;

    public MiMsgEntity(String marqueeMsg, boolean mifloatPoint) {
        this.marqueeMsg = marqueeMsg;
        this.mifloatPoint = mifloatPoint;
    }

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }

    @Override
    public String toString() {
        return "MiMsgEntity{" + marqueeMsg + ", point=" + mifloatPoint + '}';
    }
}
