/*
 * Parses a parameter string into a map and keeps it only when a required key is present. The
 * getters then read named entries and return an empty string for missing keys or before any
 * successful load.
 */
package ads.view.manager.core;

import java.util.HashMap;

import ads.core.core.manager.manager.AltTextDecoder;
import ads.core.core.manager.manager.TextDecoder;
import sdk.core.ads.util.ParamParser;

public class AdLoadRequest {
    public HashMap<String, String> values = null;

    public boolean load(String paramString) {
        // A rejected string leaves any previously accepted values in place.
        HashMap<String, String> params = ParamParser.parseParams(paramString);
        if (params.containsKey(AltTextDecoder.decode(new byte[]{}, 172))) {
            this.values = params;
            return true;
        }
        return false;
    }

    public String getLabel() {
        return getValue(TextDecoder.decode(new byte[]{}, 80));
    }

    public String getStatus() {
        return getValue(TextDecoder.decode(new byte[]{}, 136));
    }

    public String getValue(String key) {
        // values stays null until a load succeeds, so this guard prevents a NullPointerException.
        String val = values != null ? values.get(key) : null;
        return val == null ? "" : val;
    }
}
