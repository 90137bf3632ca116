package sdk.core.module.support.listener.auth;

/** Shows the auth dialog when the device check asks for it. */
public interface AuthDialogListener {
    void onShow();
}
