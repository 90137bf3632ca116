package sdk.core.common.ads.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the images of ads from their URLs off the UI thread and hands them back on it. */
public final class ImageLoader {

    public interface Callback {
        void onLoaded(String url, Bitmap bitmap);

        void onFailed(String url, String message);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, Callback callback) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                handler.post(() -> callback.onLoaded(url, bitmap));
            } catch (Exception e) {
                handler.post(() -> callback.onFailed(url, String.valueOf(e.getMessage())));
            }
        });
    }
}
