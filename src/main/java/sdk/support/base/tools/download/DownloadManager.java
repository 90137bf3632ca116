package sdk.support.base.tools.download;

import android.content.Context;
import android.net.Uri;

/** Hands downloads to the system's download manager. */
public class DownloadManager {

    private final android.app.DownloadManager system;

    private DownloadManager(Context context) {
        system = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context.getApplicationContext());
    }

    public long enqueue(Request request) {
        return system.enqueue(request.request);
    }

    public static class Request {
        private final android.app.DownloadManager.Request request;

        public Request(String url) {
            request = new android.app.DownloadManager.Request(Uri.parse(url));
        }

        public Request setTitle(String title) {
            request.setTitle(title);
            return this;
        }

        public Request setDescription(String description) {
            request.setDescription(description);
            return this;
        }
    }
}
