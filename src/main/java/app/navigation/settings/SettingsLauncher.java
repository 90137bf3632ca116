/*
 * Starts SettingsActivity from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
 * such as the application context, start it.
 */
package app.navigation.settings;

import android.content.Context;
import android.content.Intent;

import com.bas.settings.SettingsActivity;

public class SettingsLauncher {
    public static boolean launched = false;
    public static void openSettings(Context context){
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
