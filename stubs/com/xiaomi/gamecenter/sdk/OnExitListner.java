package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's exit listener: the player's choice in the exit dialog. */
public interface OnExitListner {
    void onExit(int code);
}
