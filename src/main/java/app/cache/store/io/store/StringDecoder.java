/*
 * Works out whether an Activity's screen has a display cutout and which part of its window is safe
 * for content. Above API 28 it reads the platform DisplayCutout from the decor view's root insets;
 * on API 26 to 28 it asks a CutoutProvider picked by the upper-cased device brand; below 26 it
 * reports no cutout. getSafeArea takes the window's visible display frame and shrinks each edge by
 * the inset from the chosen path. The cutout and provider paths need a window that already has
 * root insets, or they throw.
 */
package app.cache.store.io.store;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import app.ads.splash.AdEvent;
import app.ads.splash.SplashAdView;
import app.store.store.io.io.TextDecoder;
import app.store.store.io.io.TextDeobfuscator;

public final class StringDecoder {

    public static final StringDecoder INSTANCE;

    static {
        INSTANCE = new StringDecoder();
    }

    public static final boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        boolean hasCutout;
        // API 28 itself uses the brand provider branch, because the test is strictly greater than
        // 28.
        if (Build.VERSION.SDK_INT > 28) {
            hasCutout = INSTANCE.cutout(activity) != null;
        } else if (Build.VERSION.SDK_INT >= 26) {
            hasCutout = INSTANCE.pickProvider().hasCutout(activity);
        } else {
            hasCutout = false;
        }
        return hasCutout;
    }

    public static final Rect getSafeArea(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Rect rect = INSTANCE.windowRect(activity);
        // Example: a visible frame of (0, 0, 1080, 2340) with only a top inset of 80 becomes (0,
        // 80, 1080, 2340); left and top grow, right and bottom shrink.
        Rect inset = Build.VERSION.SDK_INT > 28 ? INSTANCE.cutoutRect(activity) :
                (Build.VERSION.SDK_INT >= 26 ? INSTANCE.providerRect(activity) :
                        new Rect(0, 0, 0, 0));
        rect.left += inset.left;
        rect.top += inset.top;
        rect.right -= inset.right;
        rect.bottom -= inset.bottom;
        return rect;
    }

    @RequiresApi(
            api = 28
    )
    public final Rect cutoutRect(Activity activity) {
        DisplayCutout cutout = this.cutout(activity);
        // A missing cutout gives an empty Rect, so getSafeArea leaves the frame unchanged.
        return cutout == null ? new Rect() : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }

    @RequiresApi(
            api = 28
    )
    public final DisplayCutout cutout(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
        // getRootWindowInsets returns null when the decor view is not attached to a window, so
        // calling this too early throws instead of reporting no cutout.
        if (rootWindowInsets == null) {
            throw new NullPointerException(TextDeobfuscator.decode(new byte[]{}, 127));
        } else {
            return rootWindowInsets.getDisplayCutout();
        }
    }

    public final String brand() {
        return Build.BRAND;
    }

    public final Rect windowRect(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Fills rect with the part of the window not covered by system decorations, in screen
        // coordinates.
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    @RequiresApi(
            api = 26
    )
    public final Rect providerRect(Activity activity) throws IllegalAccessException, InvocationTargetException {
        CutoutProvider provider = this.pickProvider();
        // When the provider reports no cutout the inset is all zeros, matching the cutoutRect
        // behaviour.
        return provider.hasCutout(activity) ? provider.windowRect(activity) : new Rect();
    }

    // Picks the provider matching the device brand, or the default one
    @RequiresApi(
            api = 26
    )
    public final CutoutProvider pickProvider() {
        String brand = this.brand();
        Locale locale = Locale.ROOT;
        // A null brand throws rather than falling back to the default provider.
        if (brand == null) {
            throw new NullPointerException(TextDeobfuscator.decode(new byte[]{}, 118));
        } else {
            // Locale.ROOT keeps the upper-casing independent of the device language, so brand
            // matching gives the same result in every locale.
            String upperBrand = brand.toUpperCase(locale);
            // The hash only narrows the case; each branch still checks equals, since different
            // strings can share a hash, and any unmatched brand falls through to the default
            // CutoutProvider.
            switch (upperBrand.hashCode()) {
                case -1706170181:
                    if (upperBrand.equals(TextDeobfuscator.decode(new byte[]{}, 7))) {
                        return new SplashAdView();
                    }
                    break;
                case 2432928:
                    if (upperBrand.equals(TextDeobfuscator.decode(new byte[]{}, 94))) {
                        return new AdEvent();
                    }
                    break;
                case 2634924:
                    if (upperBrand.equals(TextDeobfuscator.decode(new byte[]{}, 115))) {
                        return new FeedAdLoader();
                    }
                    break;
                case 2141820391:
                    if (upperBrand.equals(TextDecoder.decode(new byte[]{}, 175))) {
                        return new VendorCutoutProvider();
                    }
            }

            return new CutoutProvider();
        }
    }
}
