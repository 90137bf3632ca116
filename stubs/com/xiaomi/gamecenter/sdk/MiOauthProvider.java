package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-centre SDK's OAuth provider (only its type is used). */
public class MiOauthProvider {
}
