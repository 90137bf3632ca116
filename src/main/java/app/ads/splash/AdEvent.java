/*
 * Reports whether the device declares a particular package-manager system feature, and uses that
 * answer as this provider's support check.
 */
package app.ads.splash;

import android.content.Context;

import app.cache.store.io.StringDecoder2;
import common.util.check.Guard;

public final class AdEvent extends SafeAreaProvider {

  @Override public boolean isSupported(Context context) {
    Guard.check(context, StringDecoder2.decodeString(new byte[] {}, 39));
    return context.getPackageManager()
        .hasSystemFeature(StringDecoder2.decodeString(new byte[] {}, 5));
  }
}
