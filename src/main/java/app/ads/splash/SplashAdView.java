/*
 * Decides support by reading a string value through a reflectively found method and comparing it
 * with a fixed constant. It computes the safe area from a named dimension resource.
 * invokeStringMethod absorbs failures in the reflective lookup or call and returns the caller's
 * default instead, so isSupported just sees a non-matching value.
 */
package app.ads.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import app.cache.store.io.StringDecoder2;
import app.cache.store.io.StringTable;
import common.util.check.Guard;

import java.lang.reflect.Method;

public final class SplashAdView extends SafeAreaProvider {

  /**
   * Resolved with Class.forName on every invokeStringMethod call. It is fixed at construction and
   * never changed.
   */
  public final String className = StringTable.decodeString(new byte[] {}, 231);

  /**
   * Reflectively calls a static (String, String) method and returns its result,
   * or {@code defaultValue} when the lookup or the call fails.
   */
  @SuppressLint("PrivateApi")
  public final String invokeStringMethod(String key, String defaultValue) {
    Guard.check(key, StringDecoder2.decodeString(new byte[] {}, 80));
    Guard.check(defaultValue, StringTable.decodeString(new byte[] {}, 116));

    try {
      Class<?> systemProperties = Class.forName(className);
      Guard.checkNotNull(systemProperties, StringDecoder2.decodeString(new byte[] {}, 217));
      Method getString =
          systemProperties.getMethod(StringTable.decodeString(new byte[] {}, 112),
              String.class, String.class);
      Guard.checkNotNull(getString, StringDecoder2.decodeString(new byte[] {}, 210));
      Object value = getString.invoke(systemProperties, key, defaultValue);
      // A null result is turned into an exception so the catch below yields defaultValue instead
      // of returning null.
      if (value == null) {
        throw new NullPointerException(StringDecoder2.decodeString(new byte[] {}, 217));
      }
      return (String) value;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable t) {
      return defaultValue;
    }
    return defaultValue;
  }

  @Override public boolean isSupported(Context context) {
    Guard.check(context, StringTable.decodeString(new byte[] {}, 240));
    // If the reflective read fails, this default comes back, so the comparison below then decides
    // support.
    String os =
        invokeStringMethod(StringTable.decodeString(new byte[] {}, 83),
            StringTable.decodeString(new byte[] {}, 179));
    return Guard.areEqual(os, StringTable.decodeString(new byte[] {}, 208));
  }

  @Override public Rect getSafeArea(Context context) {
    Guard.check(context, StringDecoder2.decodeString(new byte[] {}, 187));
    int resId =
        context.getResources()
            .getIdentifier(StringTable.decodeString(new byte[] {}, 194),
                StringDecoder2.decodeString(new byte[] {}, 254),
                StringTable.decodeString(new byte[] {}, 65));
    // getIdentifier returns 0 when no such resource exists, so a missing resource and a zero-sized
    // one both give a height of 0.
    int statusBarHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    // Without a positive height there is nothing to inset, so the base provider's safe area is
    // used.
    if (statusBarHeight == 0) {
      return super.getSafeArea(context);
    }
    return toRect(context, statusBarHeight);
  }
}
