package com.xiaomi.gamecenter.channel.st.zip;

/** Stand-in for the game-centre SDK's channel tool exception: a zip the tool refuses. */
public class SignatureException extends Exception {

    public SignatureException(String message) {
        super(message);
    }
}
