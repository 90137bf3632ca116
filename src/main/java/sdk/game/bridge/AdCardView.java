/*
 * Holds the fields that describe one ad card and mirrors them into a string-keyed map, which
 * toString serializes as JSON. One constructor takes the fields as arguments and writes them into
 * the map; the other reads them back out of a map it is given. Both constructors end by calling
 * resolveValue, which works out resolvedValue from errorCode, adType and kind and writes it into
 * the same map. The map keys are built at run time by two decoder classes. Assigning the public
 * fields or calling setResolvedValue changes only the field, so toString shows only what is in the
 * map.
 */
package sdk.game.bridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ad.settings.types.AdTypeConstants;
import app.common.text.codec.strings.SecondaryStringDecoder;
import app.common.text.codec.strings.StringDecoder;

public class AdCardView {
    public int code;
    public String iconUrl;
    public String templateType;
    public String title;
    public String kind;
    public int errorCode;
    public int event;
    public int adType;
    public String actionText;
    /**
     * Starts at 1, but both constructors overwrite it: from wrapContent in one, and from the map
     * in the other.
     */
    public int slotIndex = 1;
    public String adId;
    public String resolvedValue;
    /**
     * The map constructor replaces this with the caller's map, so later puts by resolveValue also
     * land in the caller's map.
     */
    public Map<String, Object> values = new HashMap<>();

    public int getErrorCode() {
        return errorCode;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTitleText() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public int getEvent() {
        return event;
    }

    public AdCardView(String adId, int code, String iconUrl,
                      String templateType, String title, String kind,
                      int errorCode, int event, int adType, String actionText, boolean wrapContent) {
        this.adId = adId;
        this.code = code;
        this.iconUrl = iconUrl;
        this.templateType = templateType;
        this.title = title;
        this.kind = kind;
        this.errorCode = errorCode;
        this.event = event;
        this.adType = adType;
        this.actionText = actionText;
        // wrapContent true gives 0 and false gives 1; this must run before slotIndex is copied
        // into the map on the line for the last field entry.
        this.slotIndex = wrapContent ? 0 : 1;
        values.put(StringDecoder.decode(new byte[]{}, 162), adId);
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 174), code);
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 108), iconUrl);
        values.put(StringDecoder.decode(new byte[]{}, 23), templateType);
        values.put(StringDecoder.decode(new byte[]{}, 56), title);
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 183), kind);
        values.put(StringDecoder.decode(new byte[]{}, 104), errorCode);
        values.put(StringDecoder.decode(new byte[]{}, 118), event);
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 124), adType);
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 165), actionText);
        values.put(StringDecoder.decode(new byte[]{}, 57), slotIndex);
        // Runs last because it reads errorCode, adType and kind, which are assigned above, and
        // then adds one more map entry.
        resolveValue();
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }

    public String getKind() {
        return kind;
    }

    public int getCode() {
        return code;
    }

    public String getActionText() {
        return actionText;
    }

    public String getAdId() {
        return adId;
    }

    // When errorCode is 0, picks a base value by adType and wraps it according to kind; the result is stored in the map.
    public void resolveValue() {
        // For a nonzero errorCode, resolvedValue keeps whatever it already held, which is null
        // unless set earlier, and that value is still written to the map.
        if (errorCode == 0) {
            if (adType == AdTypeConstants.PRIMARY_TYPE) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 54);
            } else {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 254);
            }
            // kind must be non-null whenever errorCode is 0, or equals throws
            // NullPointerException. The first matching kind wins; if none matches, the base value
            // chosen by adType is left unwrapped.
            if (kind.equals(StringDecoder.decode(new byte[]{}, 2))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 184) + resolvedValue + StringDecoder.decode(new byte[]{}, 196);
            } else if (kind.equals(SecondaryStringDecoder.decode(new byte[]{}, 3))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 238) + resolvedValue + StringDecoder.decode(new byte[]{}, 66);
            } else if (kind.equals(SecondaryStringDecoder.decode(new byte[]{}, 216))) {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 246) + resolvedValue + StringDecoder.decode(new byte[]{}, 67);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 65))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 195) + resolvedValue + StringDecoder.decode(new byte[]{}, 46);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 159))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 119) + resolvedValue + SecondaryStringDecoder.decode(new byte[]{}, 182);
            } else if (kind.equals(SecondaryStringDecoder.decode(new byte[]{}, 248))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 81) + resolvedValue + SecondaryStringDecoder.decode(new byte[]{}, 63);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 98))) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 64) + resolvedValue + StringDecoder.decode(new byte[]{}, 117);
            } else if (kind.equals(SecondaryStringDecoder.decode(new byte[]{}, 243))) {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 121) + resolvedValue + StringDecoder.decode(new byte[]{}, 96);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 115))) {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 6) + resolvedValue + StringDecoder.decode(new byte[]{}, 6);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 235))) {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 85) + resolvedValue + SecondaryStringDecoder.decode(new byte[]{}, 208);
            } else if (kind.equals(StringDecoder.decode(new byte[]{}, 198))) {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 49) + resolvedValue + SecondaryStringDecoder.decode(new byte[]{}, 199);
            }
        }
        // The map entry is rewritten on every call. For example, setResolvedValue("x") followed by
        // resolveValue() with errorCode 3 puts "x" in the map, while with errorCode 0 the value is
        // recomputed and "x" is replaced.
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 186), resolvedValue);
    }

    /**
     * Changes only the field; the map and toString keep the old value until resolveValue runs
     * again.
     */
    public void setResolvedValue(String resolvedValue) {
        this.resolvedValue = resolvedValue;
    }

    /**
     * Each key is looked up and cast directly. A key that is missing or mapped to null makes the
     * int fields throw NullPointerException on unboxing, and a value of the wrong type throws
     * ClassCastException.
     */
    public AdCardView(Map<String, Object> values) {
        this.values = values;
        this.adId = (String) values.get(SecondaryStringDecoder.decode(new byte[]{}, 198));
        this.code = (Integer) values.get(SecondaryStringDecoder.decode(new byte[]{}, 24));
        this.iconUrl = (String) values.get(StringDecoder.decode(new byte[]{}, 234));
        this.templateType = (String) values.get(StringDecoder.decode(new byte[]{}, 110));
        this.title = (String) values.get(StringDecoder.decode(new byte[]{}, 49));
        this.kind = (String) values.get(SecondaryStringDecoder.decode(new byte[]{}, 122));
        this.errorCode = (Integer) values.get(SecondaryStringDecoder.decode(new byte[]{}, 195));
        this.event = (Integer) values.get(StringDecoder.decode(new byte[]{}, 51));
        this.adType = (Integer) values.get(SecondaryStringDecoder.decode(new byte[]{}, 202));
        this.actionText = (String) values.get(SecondaryStringDecoder.decode(new byte[]{}, 175));
        // slotIndex comes straight from the map here, so it is not limited to the 0 or 1 that the
        // other constructor produces.
        this.slotIndex = (Integer) values.get(SecondaryStringDecoder.decode(new byte[]{}, 154));
        resolveValue();
    }
}
