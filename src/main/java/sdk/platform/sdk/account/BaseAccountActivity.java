package sdk.platform.sdk.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import sdk.common.common.util.util.StringDecoder;
import sdk.core.realname.state.RealNameState;

/**
 * Base of the account forms: the handler, the field re-checks a form posts 3 s after a bad entry, the
 * result of the last ID-card check, the progress dialog, messages, and who is told of a submitted real name.
 */
public class BaseAccountActivity extends Activity {

    public interface RealNameListener {
        void onRealNameSubmitted(String name);
    }

    /** Told of each real name the server accepted; it records that the player is verified. */
    public static RealNameListener realNameListener = name -> RealNameState.setIdCardCorrect(true);

    public Handler handler;
    public ProgressDialog progressDialog;
    public String idCardResult = "";
    public Runnable realNameTask = () -> showMessage(StringDecoder.decodeString(new byte[0], 90));
    public Runnable confirmPasswordTask = () -> showMessage(StringDecoder.decodeString(new byte[0], 43));
    public Runnable idCardTask = () -> showMessage(idCardResult);

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
