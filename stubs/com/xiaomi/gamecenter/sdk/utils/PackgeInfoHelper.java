package com.xiaomi.gamecenter.sdk.utils;

/** Stand-in for the game-centre SDK's package helper: the account kind named in an order, if any. */
public final class PackgeInfoHelper {

    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public AccountType getAccountType(String orderInfo) {
        for (AccountType type : AccountType.values()) {
            if (type.name().equalsIgnoreCase(orderInfo)) {
                return type;
            }
        }
        return null;
    }
}
