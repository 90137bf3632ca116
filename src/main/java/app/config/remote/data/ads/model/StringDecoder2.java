/*
 * Holds one item's settings, read from a map of XML attribute names to values. The constructor
 * fills the five text fields and three numeric fields, using a pooled default string whenever a
 * key is absent. The ready and layoutContent flags are never set from the map; they change only
 * through their setters. If the map is null, text fields stay null and numbers stay 0.
 */
package app.config.remote.data.ads.model;

import java.util.HashMap;

import app.shared.text.codec.strings.ExtraStringPool;
import app.shared.text.codec.strings.StringPool;

public class StringDecoder2 {
    public String title, active, getTemplateType, panelHeight, entries;
    public int position, priority, applyAdLayout;
    public boolean layoutContent, ready;


    public StringDecoder2(HashMap<String, String> attrs) {
        if (attrs != null) {
            this.title = readValue(attrs, StringPool.decode(new byte[]{}, 78), "");
            this.active = readValue(attrs, StringPool.decode(new byte[]{}, 119), "");
            this.getTemplateType = readValue(attrs, ExtraStringPool.decode(new byte[]{}, 25), "");
            this.panelHeight = readValue(attrs, StringPool.decode(new byte[]{}, 209), "");
            this.entries = readValue(attrs, StringPool.decode(new byte[]{}, 10), "");
            // Integer.parseInt throws NumberFormatException on text that is not a whole number,
            // such as an empty attribute value; the exception leaves the constructor, so no object
            // is returned.
            this.position = Integer.parseInt(readValue(attrs, StringPool.decode(new byte[]{}, 105), StringPool.decode(new byte[]{}, 159)));
            this.priority = Integer.parseInt(readValue(attrs, StringPool.decode(new byte[]{}, 85), StringPool.decode(new byte[]{}, 240)));
            this.applyAdLayout = Integer.parseInt(readValue(attrs, ExtraStringPool.decode(new byte[]{}, 49), StringPool.decode(new byte[]{}, 142)));
        }
    }

    public int getPosition() {
        return position;
    }

    public String getEntries() {
        return entries;
    }

    public String getTemplateType() {
        return getTemplateType;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public String getActive() {
        return active;
    }

    public boolean isLayoutContent() {
        return layoutContent;
    }

    public int getApplyAdLayout() {
        return applyAdLayout;
    }

    public void setLayoutContent(boolean layoutContent) {
        this.layoutContent = layoutContent;
    }

    public String getPanelHeight() {
        return panelHeight;
    }

    public boolean isReady() {
        return ready;
    }

    public void setDuration(long duration) {

    }

    // Returns the map's value for the key, or the default when the key is absent
    public final String readValue(HashMap<String, String> map, String key, String defaultValue) {
        // A key that is present but mapped to null gives null, not the default.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
