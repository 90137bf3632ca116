package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's fault notice: 0 means a fault notice is active. */
public class FaultInfo implements Serializable {

    private final int errorCode;

    public FaultInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "FaultInfo{errorCode=" + errorCode + '}';
    }
}
