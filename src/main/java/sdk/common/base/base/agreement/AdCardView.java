package sdk.common.base.base.agreement;

import android.app.Activity;

import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.core.config.ConfigStore;

/** The agreement settings of the age gate and the pages it links to (opened through the game bridge). */
public final class AdCardView {

    private static final AdCardView INSTANCE = new AdCardView();

    private AdCardView() {
    }

    public static AdCardView getInstance() {
        return INSTANCE;
    }

    /** Which buttons the gate offers (2..6, from the configuration); -1 when not configured. */
    public int getAgreementState() {
        String state = ConfigStore.getInstance().get("agreement_state");
        return state.isEmpty() ? -1 : Integer.parseInt(state);
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        FeedAdLoader.getInstance().openUserAgreement();
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        FeedAdLoader.getInstance().openPrivacyPolicy();
    }

    public void openChildPolicy(Activity activity, int companyIndex) {
        FeedAdLoader.getInstance().openUrl(ConfigStore.getInstance().get("child_policy_url"));
    }
}
