package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-centre service's reason for refusing a connection. */
public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + code + ", " + message + "}";
    }
}
