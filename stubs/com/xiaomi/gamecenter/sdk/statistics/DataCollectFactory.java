package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * Stand-in for the game-centre SDK's event collector (smallest form): each event goes to the log under
 * "DataCollect"; the onetrack stand-ins hand them on to the onetrack pipeline.
 */
public final class DataCollectFactory {

    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackPV(OneTrackEventBean bean) {
        Logger.d("DataCollect", "pv " + bean);
    }

    public void trackClick(OneTrackEventBean bean) {
        Logger.d("DataCollect", "click " + bean);
    }

    public void trackNum(OneTrackNumBean bean) {
        Logger.d("DataCollect", "num " + bean);
    }
}
