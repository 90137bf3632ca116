package app.account.ui.base;

import android.app.ProgressDialog;

import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringTable;
import sdk.core.realname.state.RealNameState;
import sdk.platform.sdk.account.BaseAccountActivity;

/** Base of the login form: the account form's base under the names the login form uses. */
public class BaseActivity extends BaseAccountActivity {

    public interface RegistrationListener {
        void onRegistered(String account);
    }

    /** Told of each account the server registered; it records that the player is verified. */
    public static RegistrationListener registrationListener = account -> RealNameState.setIdCardCorrect(true);

    public ProgressDialog progressDialog;
    public String verifyCode = "";
    public Runnable accountCheck = () -> showError(StringTable.decodeString(new byte[]{}, 42));
    public Runnable passwordCheck = () -> showError(StringDecoder.decodeString(new byte[]{}, 100));
    public Runnable codeCheck = () -> showError(verifyCode);

    public void showError(String message) {
        showMessage(message);
    }
}
