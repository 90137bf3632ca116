package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/** Stand-in for the game-centre SDK's header provider of its reporter: fills the header's session fields. */
class DataSdkHeaderProvider implements DataSDK.HeaderProvider {

    @Override
    public void updateHeader() {
        ReportData.updateHeader();
    }
}
