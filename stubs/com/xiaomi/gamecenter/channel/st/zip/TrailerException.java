package com.xiaomi.gamecenter.channel.st.zip;

/** Stand-in for the game-centre SDK's channel tool exception: a zip the tool refuses. */
public class TrailerException extends Exception {

    public TrailerException(String message) {
        super(message);
    }
}
