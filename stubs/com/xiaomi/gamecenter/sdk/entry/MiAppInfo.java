package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** Stand-in for the game-centre SDK's game registration (smallest form; the game-centre core stand-in holds its fields). */
public class MiAppInfo implements Serializable {
}
