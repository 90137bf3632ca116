package com.xiaomi.gamecenter.channel.marker.util;

/** Stand-in for the game-centre SDK's hex helper: bytes to lower-case hex. */
public final class HexCodec {

    private HexCodec() {
    }

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
