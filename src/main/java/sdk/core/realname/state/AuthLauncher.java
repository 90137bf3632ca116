package sdk.core.realname.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalronor.RealNameRegisterActivity;

/** Opens the real-name prompt: the real-name registration form. */
public final class AuthLauncher {

    private static final AuthLauncher INSTANCE = new AuthLauncher();

    private AuthLauncher() {
    }

    public static AuthLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Context context) throws InterruptedException {
        Intent intent = new Intent(context, RealNameRegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
