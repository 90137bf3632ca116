package sdk.game.bridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ad.settings.types.AdTypeConstants;
import app.common.text.codec.strings.SecondaryStringDecoder;
import app.common.text.codec.strings.StringDecoder;

public class AdCardView {
    public int active;
    public String entries;
    public String getTemplateType;
    public String panelHeight;
    public String kind;
    public int panelWidth;
    public int layoutContent;
    public int rootView;
    public String applyAdLayout;
    public int defaultText = 1;
    public String decodeString;
    public String resolvedValue;
    public Map<String, Object> closeButton = new HashMap<>();

    public int active() {
        return panelWidth;
    }

    public String layoutContent() {
        return getTemplateType;
    }

    public String getTitleText() {
        return panelHeight;
    }

    public String getIconUrl() {
        return entries;
    }

    public int getSlotIndex() {
        return defaultText;
    }

    public int getTemplateType() {
        return layoutContent;
    }

    public AdCardView(String decodeString, int active, String entries,
                      String getTemplateType, String panelHeight, String kind,
                      int panelWidth, int layoutContent, int rootView, String applyAdLayout, boolean wrapContent) {
        this.decodeString = decodeString;
        this.active = active;
        this.entries = entries;
        this.getTemplateType = getTemplateType;
        this.panelHeight = panelHeight;
        this.kind = kind;
        this.panelWidth = panelWidth;
        this.layoutContent = layoutContent;
        this.rootView = rootView;
        this.applyAdLayout = applyAdLayout;
        this.defaultText = wrapContent ? 0 : 1;
        closeButton.put(StringDecoder.decode(new byte[]{}, 162), decodeString);
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 174), active);
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 108), entries);
        closeButton.put(StringDecoder.decode(new byte[]{}, 23), getTemplateType);
        closeButton.put(StringDecoder.decode(new byte[]{}, 56), panelHeight);
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 183), kind);
        closeButton.put(StringDecoder.decode(new byte[]{}, 104), panelWidth);
        closeButton.put(StringDecoder.decode(new byte[]{}, 118), layoutContent);
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 124), rootView);
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 165), applyAdLayout);
        closeButton.put(StringDecoder.decode(new byte[]{}, 57), defaultText);
        defaultText();
    }

    @Override
    public String toString() {
        return new JSONObject(closeButton).toString();
    }

    public String entries() {
        return kind;
    }

    public int panelHeight() {
        return active;
    }

    public String getActionText() {
        return applyAdLayout;
    }

    public String decodeString() {
        return decodeString;
    }

    // When panelWidth is 0, picks a base value by rootView and wraps it according to kind; the result is stored in the map.
    public void defaultText() {
        if (panelWidth == 0) {
            if (rootView == AdTypeConstants.PRIMARY_TYPE) {
                resolvedValue = StringDecoder.decode(new byte[]{}, 54);
            } else {
                resolvedValue = SecondaryStringDecoder.decode(new byte[]{}, 254);
            }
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
        closeButton.put(SecondaryStringDecoder.decode(new byte[]{}, 186), resolvedValue);
    }

    public void setResolvedValue(String resolvedValue) {
        this.resolvedValue = resolvedValue;
    }

    public AdCardView(Map<String, Object> closeButton) {
        this.closeButton = closeButton;
        this.decodeString = (String) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 198));
        this.active = (Integer) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 24));
        this.entries = (String) closeButton.get(StringDecoder.decode(new byte[]{}, 234));
        this.getTemplateType = (String) closeButton.get(StringDecoder.decode(new byte[]{}, 110));
        this.panelHeight = (String) closeButton.get(StringDecoder.decode(new byte[]{}, 49));
        this.kind = (String) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 122));
        this.panelWidth = (Integer) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 195));
        this.layoutContent = (Integer) closeButton.get(StringDecoder.decode(new byte[]{}, 51));
        this.rootView = (Integer) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 202));
        this.applyAdLayout = (String) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 175));
        this.defaultText = (Integer) closeButton.get(SecondaryStringDecoder.decode(new byte[]{}, 154));
        defaultText();
    }
}
