package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/** Stand-in for the float window's account panel data: the last sign-in, the level and VIP info. */
public final class FloatAccountInfoManager {

    private static final FloatAccountInfoManager INSTANCE = new FloatAccountInfoManager();

    private LoginResult loginResult;
    private UserLevelAndVipInfo levelInfo;
    private MilinkAccountProps accountProps;

    public static FloatAccountInfoManager getInstance() {
        return INSTANCE;
    }

    public void setLoginResult(LoginResult result) {
        loginResult = result;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        levelInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        accountProps = props;
    }
}
