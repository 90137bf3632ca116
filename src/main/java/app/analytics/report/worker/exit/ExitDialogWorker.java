/*
 * Runs as a WorkManager job that logs a message, then posts to the main thread a call that shows
 * an exit dialog over the current activity. doWork returns success once the call is posted,
 * without waiting for the dialog to appear or be answered. The dialog can't be dismissed by back
 * or an outside tap, and its button ends the whole process.
 */
package app.analytics.report.worker.exit;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ss.hdxxx.mi.R;

import app.core.text.codec.decoder.AltStringDecoder;
import app.core.text.codec.decoder.StringDecoder;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;

public class ExitDialogWorker extends Worker {
    public ExitDialogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecoder.decode(new byte[]{}, 0);
    }

    public static void showExitDialog(ExitDialogWorker worker, Context context) {
        worker.showDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Logs a tag and message before any UI work.
        Logger2.debug(AltStringDecoder.decode(new byte[]{}, 73), AltStringDecoder.decode(new byte[]{}, 92));
        // Dialogs must be created and shown on the main thread, while doWork runs on a background
        // thread.
        MainThread.run(new Runnable() {
            @RequiresApi(api = 17)
            @Override
            public void run() {
                // Passes the application context, which showDialog uses for inflating and
                // resources, while the dialog itself is tied to the current activity.
                showExitDialog(ExitDialogWorker.this, ActivityProvider.getInstance().getApplication());
            }
        });
        return Result.success();
    }

    // Shows a non-cancelable dialog over the current activity; its button ends the process
    @RequiresApi(api = 17)
    public final void showDialog(Context context) {
        Activity currentActivity = ActivityProvider.getInstance().getActivity();

        // isDestroyed is only available from API 17, hence the annotation; with no live activity
        // the method returns without showing anything.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }

        // The dialog needs an activity rather than the application context to get a window it can
        // attach to.
        final Dialog dialog = new Dialog(currentActivity, R.style.ur4);
        View view = LayoutInflater.from(context).inflate(R.layout.y90, null);

        TextView tvAd = view.findViewById(R.id.u9b);
        String str = context.getString(R.string.hhl);

        tvAd.setText(str);

        view.findViewById(R.id.glz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1);
                objectAnimator.setDuration(300).start();

                // Runs right after the animation is started, in the same click, so the process
                // ends with exit status 0.
                System.exit(0);
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window size is set after show(), e.g. a 1080-pixel-wide display gives a width of 864
        // pixels, while the height follows the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
