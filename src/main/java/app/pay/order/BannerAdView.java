/*
 * Holds banner and pay-order attributes in public fields and converts them to and from a flat
 * string map. The map constructor sends each recognised key to its setter, parsing numbers where
 * needed, and keeps unrecognised keys in templateType. toMap works the other way: it writes each
 * field as text under decoded keys, then appends the template entries. setErrorCode is the one
 * setter with a side effect, since it replaces applyAdLayout for some codes, so the order of
 * setErrorCode and setApplyAdLayout calls decides the layout. The short methods at the end reach
 * the same fields under other names.
 */
package app.pay.order;

import android.content.DialogInterface;

import app.runtime.core.text.codec.SecondaryStringCodec;
import app.runtime.core.text.codec.StringCodec;
import com.ott.AbstractActivityPlugin;

import java.util.HashMap;
import java.util.Map;

public class BannerAdView {
    public int mode = 1;
    public int active = 0;
    /**
     * Within this class, only copyFrom assigns entries; the map constructor has no key for it, so
     * a map-built object keeps -1 unless copyFrom runs.
     */
    public int entries = -1;
    public int type = -1;
    public int panelHeight = 0;
    public String label = "";
    public String url = "";
    /**
     * Starts at -4, which is outside the codes setErrorCode maps to a layout, so a new object
     * keeps an empty applyAdLayout.
     */
    public int errorCode = -4;
    public String title = "";
    public String applyAdLayout = "";
    public String defaultText = "";
    public int rootView = 0;
    public float closeButton = 0.0f;
    public float bindClickListeners = 1.0f;
    public String contentLayout = "";
    public String videoView = "";

    /**
     * Holds the constructor's unrecognised keys. toMap copies these after the fixed keys, so an
     * entry whose key matches a fixed key's name replaces that value in the output.
     */
    public HashMap<String, String> templateType = new HashMap<>();
    /**
     * No setter in this class assigns it, so it is set through the public field, and
     * getDismissCallback returns null until then.
     */
    public DialogInterface.OnDismissListener dismissCallback;
    public BannerAdView(){
    }

    /**
     * Entries with a null key or value are skipped. A non-numeric value for an int or float key
     * makes parseInt or parseFloat throw NumberFormatException, which aborts construction.
     */
    public BannerAdView(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (key == null || value == null) {
                continue;
            }

            // Known keys go to their setters; any other key is kept as a template attribute.
            if (key.equals(StringCodec.decodeString(new byte[]{}, 79))) {
                setVideoView(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 64))) {
                setTitle(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 245))) {
                setApplyAdLayout(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 253))) {
                // setErrorCode can overwrite applyAdLayout. HashMap iteration order is
                // unspecified, so the layout key may already have been applied; re-reading it
                // below makes the result the same either way, e.g. "-1" plus an explicit layout
                // ends with the explicit layout.
                setErrorCode(Integer.parseInt(value));
                // an explicit layout value in the same map wins over the error code's default
                String layout = map.get(StringCodec.decodeString(new byte[]{}, 245));
                if (layout != null) {
                    setApplyAdLayout(layout);
                }
            } else if (key.equals(SecondaryStringCodec.decodeString(new byte[]{}, 155))) {
                setLabel(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 162))) {
                setUrl(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 146))) {
                setActive(Integer.parseInt(value));
            } else if (key.equals(SecondaryStringCodec.decodeString(new byte[]{}, 86))) {
                setRootView(Integer.parseInt(value));
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 22))) {
                setCloseButton(Float.parseFloat(value));
            } else if (key.equals(SecondaryStringCodec.decodeString(new byte[]{}, 57))) {
                setContentLayout(value);
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 145))) {
                setType(Integer.parseInt(value));
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 116))) {
                setBindClickListeners(Float.parseFloat(value));
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 15))) {
                setDefaultText(value);
            } else if (key.equals(SecondaryStringCodec.decodeString(new byte[]{}, 213))) {
                setPanelHeight(Integer.parseInt(value));
            } else if (key.equals(StringCodec.decodeString(new byte[]{}, 255))) {
                setMode(Integer.parseInt(value));
            } else {
                putTemplate(key, value);
            }
        }

    }
    /**
     * The double-brace initialiser builds an anonymous HashMap subclass. The parameter named map
     * is the BannerAdView being read, not a map.
     */
    public static HashMap<String, String> toMap(BannerAdView map){
        HashMap<String, String> attrMap = new HashMap<String, String>() {{
            String modeStr = String.valueOf(map.getMode());
            put(SecondaryStringCodec.decodeString(new byte[]{}, 161), modeStr);

            String activeStr = String.valueOf(map.getActive());
            put(SecondaryStringCodec.decodeString(new byte[]{}, 234), activeStr);

            String typeStr = String.valueOf(map.getEntries());
            put(StringCodec.decodeString(new byte[]{}, 134), typeStr);

            String cardTypeStr = String.valueOf(map.getType());
            put(StringCodec.decodeString(new byte[]{}, 242), cardTypeStr);

            String pageTypeStr = String.valueOf(map.getPanelHeight());
            put(StringCodec.decodeString(new byte[]{}, 49), pageTypeStr);

            // String.valueOf turns a null label into the text "null". The url, title, defaultText,
            // contentLayout and videoView values below are put as they are, so url, contentLayout
            // and videoView can appear as null values because their setters accept null.
            String pageNameStr = String.valueOf(map.getLabel());
            put(StringCodec.decodeString(new byte[]{}, 211), pageNameStr);

            String adUrlStr = map.getUrl();
            put(SecondaryStringCodec.decodeString(new byte[]{}, 93), adUrlStr);

            String adSpeedTypeStr = String.valueOf(map.getErrorCode());
            put(SecondaryStringCodec.decodeString(new byte[]{}, 251), adSpeedTypeStr);

            String adCountStr =  map.getTitle();
            put(StringCodec.decodeString(new byte[]{}, 58), adCountStr);

            String layoutTypeStr = String.valueOf(map.getApplyAdLayout());
            put(SecondaryStringCodec.decodeString(new byte[]{}, 238), layoutTypeStr);

            String midPosStr = map.getDefaultText();
            put(StringCodec.decodeString(new byte[]{}, 14), midPosStr);

            // getTemplateType returns rootView, so this entry carries the rootView number and not
            // the template map.
            String endPosStr = String.valueOf(map.getTemplateType());
            put(StringCodec.decodeString(new byte[]{}, 84), endPosStr);

            String rotate = String.valueOf(map.getCloseButton());
            put(SecondaryStringCodec.decodeString(new byte[]{}, 12), rotate);

            String scale = String.valueOf(map.getBindClickListeners());
            put(StringCodec.decodeString(new byte[]{}, 112), scale);

            String adTitle = map.getContentLayout();
            put(StringCodec.decodeString(new byte[]{}, 31), adTitle);

            String adColor =  map.getVideoView();
            put(SecondaryStringCodec.decodeString(new byte[]{}, 45), adColor);
        }};
        // Runs after the fixed keys, so template values take precedence on a key clash. Null or
        // empty keys and null values are dropped.
        for (Map.Entry<String, String> entry : map.getTemplateMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(key == null || key.equals("") || value == null){
                continue;
            }
            attrMap.put(key, value);
        }
        return attrMap;

    }

    public String getVideoView() {
        return videoView;
    }

    public void setVideoView(String videoView) {
        this.videoView = videoView;
    }

    public String getLabel() {
        return label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public int getEntries() {
        return entries;
    }

    public void setCloseButton(float closeButton) {
        this.closeButton = closeButton;
    }

    public String getUrl() {
        return url;
    }

    public String getContentLayout() {
        return contentLayout;
    }

    /**
     * Returns the live field and not a copy, so changes made through it also appear in later toMap
     * output.
     */
    public HashMap<String, String> getTemplateMap() {
        return  templateType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        // Null becomes "", so getTitle and toMap never see a null title set through this method.
        this.title = title == null ? "" : title;
    }

    /**
     * Reads rootView, the field setRootView writes.
     */
    public int getTemplateType() {
        return rootView;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public float getBindClickListeners() {
        return bindClickListeners;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText == null ? "" : defaultText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Takes the plugin's result code as active and its type as entries; the other fields keep
     * their values.
     */
    public void copyFrom(AbstractActivityPlugin source) {
        this.active = source.getResultCode();
        this.entries = source.getType();
    }

    public int getActive() {
        return active;
    }

    public float getCloseButton() {
        return closeButton;
    }

    public void setApplyAdLayout(String applyAdLayout) {
        this.applyAdLayout = applyAdLayout == null ? "" : applyAdLayout;
    }

    /**
     * Codes -1, -2 and -3 each replace applyAdLayout with their own decoded string; any other
     * code, such as the default -4, leaves the layout unchanged. An explicit layout therefore has
     * to be set after this call to survive.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        switch (errorCode) {
            case -1:
                this.applyAdLayout = SecondaryStringCodec.decodeString(new byte[]{}, 246);
                break;
            case -2:
                this.applyAdLayout = StringCodec.decodeString(new byte[]{}, 220);
                break;
            case -3:
                this.applyAdLayout = SecondaryStringCodec.decodeString(new byte[]{}, 57);
                break;
        }
    }

    public void setRootView(int rootView) {
        this.rootView = rootView;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBindClickListeners(float bindClickListeners) {
        this.bindClickListeners = bindClickListeners;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public int getType() {
        return type;
    }

    /**
     * HashMap semantics apply: a repeated key overwrites the earlier value.
     */
    public void putTemplate(String key, String value) {
        this.templateType.put(key, value);
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public String getApplyAdLayout() {
        return applyAdLayout;
    }

    public void setContentLayout(String contentLayout) {
        this.contentLayout = contentLayout;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // The names the pay plugins use: the plugin code, price in fen, product name, app name, pay status
    public void setCode(int code) { setActive(code); }
    /**
     * Reads active, the field that setCode writes through setActive.
     */
    public int getResultCode() { return active; }
    /**
     * getRequest reads panelHeight, and getReady below reads title.
     */
    public int getRequest() { return panelHeight; }
    public String getReady() { return title; }
    public String getAppName() { return label; }
    /**
     * Routes through setErrorCode, so statuses -1 to -3 also replace applyAdLayout.
     */
    public void setStatus(int status) { setErrorCode(status); }
    /**
     * Hands out the same live template map as getTemplateMap.
     */
    public HashMap<String, String> getExtra() { return templateType; }
    /**
     * Gives the same result as toMap for the given object.
     */
    public static HashMap<String, String> getAppInfo(BannerAdView ad) { return toMap(ad); }
    public DialogInterface.OnDismissListener getDismissCallback() { return dismissCallback; }
}
