package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the game-centre SDK's soft-keyboard watcher: reports how much of the window the keyboard covers. */
public final class AndroidBug54971Workaround {

    /** Hears the covered height: first measured, then each change. */
    public interface HeightListener {
        void onHeightChanged(int heightDifference);

        void onHeightMeasured(int heightDifference);
    }

    private AndroidBug54971Workaround() {
    }

    public static void assist(View view, HeightListener listener) {
        int[] last = {-1};
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            view.getWindowVisibleDisplayFrame(visible);
            int difference = Math.max(0, view.getRootView().getHeight() - visible.bottom);
            if (last[0] < 0) {
                listener.onHeightMeasured(difference);
            } else if (last[0] != difference) {
                listener.onHeightChanged(difference);
            }
            last[0] = difference;
        });
    }
}
