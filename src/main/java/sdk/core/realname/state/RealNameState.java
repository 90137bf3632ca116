package sdk.core.realname.state;

import app.sdk.core.common.utils.PrefsStore;

/** Whether the player's real name and ID card were accepted; kept on the device. */
public final class RealNameState {

    private static final String VERIFIED = "realname_verified";

    private RealNameState() {
    }

    public static boolean isIdCardCorrect() {
        return PrefsStore.getInt(VERIFIED, 0) == 1;
    }

    public static void setIdCardCorrect(boolean correct) {
        PrefsStore.putInt(VERIFIED, correct ? 1 : 0);
    }
}
