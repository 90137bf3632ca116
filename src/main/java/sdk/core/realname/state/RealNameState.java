package sdk.core.realname.state;

import sdk.core.module.support.util.PrefsStore;

/** Whether the player's real name and ID card were accepted; kept on the device. */
public final class RealNameState {

    private static final String VERIFIED = "realname_verified";

    private RealNameState() {
    }

    public static boolean isIdCardCorrect() {
        return PrefsStore.getBoolean(VERIFIED, false);
    }

    public static void setIdCardCorrect(boolean correct) {
        PrefsStore.putBoolean(VERIFIED, correct);
    }
}
