/*
 * Starts an activity to open a file, building the intent by platform level. From Android N on, the
 * file is exposed as a FileProvider content URI whose authority is the package name plus a suffix,
 * and the receiver gets read permission; earlier versions pass a plain file URI. A null file is
 * ignored.
 */
package app.cache.store.io.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.store.store.io.io.AltStringCodec;
import app.store.store.io.io.StringCodec;

public class FileOpener {

    public static void openFile(Context context, File file) {
        if (file == null) {
            return;
        }
        Intent intent;
        Uri uri;
        String type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(AltStringCodec.decodeString(new byte[] {}, 100));
            // setFlags replaces all flags, so NEW_TASK is added later with addFlags to keep the
            // read grant.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AltStringCodec.decodeString(new byte[] {}, 219), file);
            type = AltStringCodec.decodeString(new byte[] {}, 68);
        } else {
            intent = new Intent(AltStringCodec.decodeString(new byte[] {}, 95));
            uri = Uri.fromFile(file);
            type = StringCodec.decodeString(new byte[] {}, 68);
        }
        intent.setDataAndType(uri, type);
        // 如果是要跳转到其它的activity的话
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //跳转页面设置
        // NEW_TASK lets a non-activity context start this; startActivity throws if no activity
        // handles the intent.
        context.startActivity(intent);
    }

}
