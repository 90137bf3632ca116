package com.xiaomi.gamecenter.channel.marker;

/** Stand-in for the game-centre SDK's channel constants: the 6-byte magic that ends a channel trailer (own value). */
public final class ChannelConstants {

    public static final byte[] MAGIC = {'C', 'H', 'N', 'L', 'M', 'K'};

    private ChannelConstants() {
    }
}
