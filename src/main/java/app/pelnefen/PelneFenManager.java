/*
 * Runs a gate screen once: startPelneFen opens PelneFenActivity with the given code unless a
 * SharedPreferences flag says the gate is done, in which case the listener's active callback fires
 * at once. A lazily created shared instance holds a weak reference to the application context and
 * the listener. markPelneFenDone and resetPelneFen write the flag and isPelneFenDone reads it.
 */
package app.pelnefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.pelnefen.PelneFenActivity;

import java.lang.ref.WeakReference;

public class PelneFenManager {

  public static PelneFenManager instance;
  public WeakReference<Context> contextRef;

  public PelneFenListener listener;

  public PelneFenManager(Context context){
    // Keeps only the application context, so no Activity is held; if the weak reference clears,
    // the preference methods do nothing or report false.
    contextRef = new WeakReference<Context>(context.getApplicationContext());
  }

  public static PelneFenManager getInstance(Context context){
    // Once the instance exists, the context passed on later calls is ignored.
    if(instance == null) {
      instance = new PelneFenManager(context);
    }
    return instance;
  }

  public static void startPelneFen(@NonNull Activity activity, int code, @NonNull PelneFenListener listener) {
    if (!(PelneFenManager.getInstance(activity)).isPelneFenDone()) {
      (PelneFenManager.getInstance(activity)).listener = listener;
      Intent intent = new Intent(activity, PelneFenActivity.class);
      intent.putExtra(app.base.util.codec.strings.StringDecoder2.decodeString(new byte[]{}, 251), code);
      activity.startActivity(intent);
    } else {
      listener.active();
    }
  }

  public static int dpToPx(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28.
    return (int) (dp * density + 0.5f);
  }

  public void resetPelneFen(){
    if(contextRef.get() != null) {
      SharedPreferences prefs = contextRef.get().getSharedPreferences(
              app.base.util.codec.strings.StringDecoder2.decodeString(new byte[]{}, 3), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(
              app.base.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 102), false);
      editor.commit();
    }
  }

  public boolean isPelneFenDone(){
    if(contextRef.get() != null) {
      SharedPreferences prefs = contextRef.get().getSharedPreferences(
              app.base.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 46), Context.MODE_PRIVATE);
      return prefs.getBoolean(
              app.base.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 56), false);
    }
    return false;
  }

  public void markPelneFenDone(){
    if(contextRef.get() != null) {
      SharedPreferences prefs = contextRef.get().getSharedPreferences(
              app.base.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 40), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(
              app.base.util.codec.strings.StringDecoder2.decodeString(new byte[]{}, 188), true);
      editor.commit();
    }
  }
}
