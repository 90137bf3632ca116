package app.account.ui.base;

import sdk.platform.sdk.account.RealNameManager;

/** The login form's account service: registers an account with its ID-card code through the real-name service. */
public final class ActivityProvider {

    public interface RegisterCallback extends RealNameManager.RegisterCallback {
    }

    private static final ActivityProvider INSTANCE = new ActivityProvider();

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public void register(String account, String password, String code, RegisterCallback callback) {
        RealNameManager.getRealNameService().register(account, password, "", code, callback);
    }
}
