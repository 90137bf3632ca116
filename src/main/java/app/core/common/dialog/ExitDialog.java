/*
 * Builds a dialog that the user cannot cancel, from an inflated layout whose one wired button
 * records an event through two tracking calls and then closes the dialog. The constructor runs
 * initView at once, so the view and listener exist before the caller shows it.
 */
package app.core.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtelin.EventLogger;

import lib.base.common.text.decode.StringDecoder;
import lib.base.common.text.decode.TextDecoder;
import adsdk.lib.base.core.util.BytesHelper;

public class ExitDialog extends Dialog {

    public ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(
                com.ss.hdxxx.mi.R.layout.wyw, null);
        inflate.findViewById(com.ss.hdxxx.mi.R.id.gwk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BytesHelper.track(StringDecoder.decode(new byte[]{}, 221), TextDecoder.decode(new byte[]{}, 44), true);
                EventLogger.logEvent(TextDecoder.decode(new byte[]{}, 112));
                dismiss();
            }
        });


        // Back presses and outside taps are both ignored, so the button is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(inflate);
    }
}
