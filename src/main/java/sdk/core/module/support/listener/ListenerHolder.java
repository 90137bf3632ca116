package sdk.core.module.support.listener;

import sdk.core.module.support.listener.auth.AuthDialogListener;

/** The listeners the real-name check tells; set by the part that shows the dialog. */
public final class ListenerHolder {

    public static AuthDialogListener authDialogListener;

    private ListenerHolder() {
    }
}
