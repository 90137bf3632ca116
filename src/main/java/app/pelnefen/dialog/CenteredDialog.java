/*
 * Builds a dialog from the given layout and style, sized in dp through PelneFenManager.dpToPx and
 * centered in its window.
 */
package app.pelnefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.pelnefen.PelneFenManager;

public class CenteredDialog extends Dialog {

  public CenteredDialog(Context context, float width, float height, int layoutResId, int styleResId) {
    super(context, styleResId);
    this.setContentView(layoutResId);
    Window window = this.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = PelneFenManager.dpToPx(context, width);
    // Negative heights such as -1 or -2 pass through unscaled, matching MATCH_PARENT or
    // WRAP_CONTENT; width is always scaled.
    if(height < 0) {
      //negative values are used as raw layout sizes
      layoutParams.height = (int) height;
    } else {
      layoutParams.height = PelneFenManager.dpToPx(context, height);
    }
    layoutParams.gravity = Gravity.CENTER;
    window.setAttributes(layoutParams);
  }
}
