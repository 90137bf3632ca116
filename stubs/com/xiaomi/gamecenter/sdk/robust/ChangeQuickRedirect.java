package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the game-centre SDK's hot-patch hook type. No patch is ever loaded, so every hook stays null. */
public interface ChangeQuickRedirect {
}
