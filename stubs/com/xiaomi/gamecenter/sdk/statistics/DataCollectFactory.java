package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the game-centre SDK's statistics hub; the smallest form that compiles (the onetrack pipeline joins it). */
public final class DataCollectFactory {

    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackNum(OneTrackNumBean bean) {
    }

    public void updateFuid(String fuid) {
    }
}
