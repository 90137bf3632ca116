package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-centre account's level and VIP level. */
public class UserLevelAndVipInfo {

    private final int level;
    private final int vipLevel;

    public UserLevelAndVipInfo(int level, int vipLevel) {
        this.level = level;
        this.vipLevel = vipLevel;
    }

    public int getLevel() {
        return level;
    }
}
