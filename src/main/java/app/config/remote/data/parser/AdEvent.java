/*
 * Parses an XML config string with a pull parser into four results that callers read from its
 * public fields. Category tags open a list in items, and item tags build a StringDecoder2 from all
 * their attributes. A section tag starts a map of child tag text in entries, and one text tag is
 * split into tags. The parser keeps the current list, item and section flag between events, so an
 * item is filed under the category opened most recently. The results persist until a different
 * input is parsed.
 */
package app.config.remote.data.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.config.remote.data.ads.model.StringDecoder2;
import app.shared.text.codec.strings.ExtraStringPool;
import app.shared.text.codec.strings.StringPool;

public class AdEvent {

    public String lastInput;

    /**
     * Pieces of the split text element, in document order, across all such elements.
     */
    public final ArrayList<String> tags = new ArrayList<>();
    /**
     * One attribute of each item tag, collected only where that attribute exists.
     */
    public final ArrayList<String> values = new ArrayList<>();
    /**
     * Null until a section tag is seen; each later section tag replaces it.
     */
    public HashMap<String, String> entries;
    // The items of each category, by category tag
    public final HashMap<String, ArrayList<StringDecoder2>> items = new HashMap<>();

    public AdEvent() {
    }

    // Parses the XML config; skipped when the same input was parsed last time
    public void parse(String xml) {
        if (lastInput != null && lastInput.equals(xml)) return;

        // All results are cleared so they describe only this input.
        entries = null;
        items.clear();
        tags.clear();
        values.clear();
        XmlPullParser xpp = Xml.newPullParser();

        ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes());

        try {
            xpp.setInput(stream, StringPool.decode(new byte[]{}, 134));
            int eventType = xpp.getEventType();

            // The list of the latest category tag; items are appended to it at item end tags.
            ArrayList<StringDecoder2> list = null;
            StringDecoder2 item = null;
            boolean inProperCategoryValues = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        name = xpp.getName();

                        if (StringPool.decode(new byte[]{}, 74).equals(name)) {
                            // A category tag seen a second time replaces its earlier list in
                            // items.
                            items.put(name, list = new ArrayList<>());
                        } else if (ExtraStringPool.decode(new byte[]{}, 28).equals(name)) {
                            items.put(name, list = new ArrayList<>());
                        } else if (ExtraStringPool.decode(new byte[]{}, 147).equals(name)) {
                            items.put(name, list = new ArrayList<>());
                        } else if (StringPool.decode(new byte[]{}, 164).equals(name)) {
                            items.put(name, list = new ArrayList<>());
                        } else if (StringPool.decode(new byte[]{}, 246).equals(name)) {
                            items.put(name, list = new ArrayList<>());
                        } else if (ExtraStringPool.decode(new byte[]{}, 228).equals(name)) {
                            HashMap<String, String> attrs = new HashMap<>();
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                attrs.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
                            }
                            item = new StringDecoder2(attrs);
                            name = xpp.getAttributeValue(null, ExtraStringPool.decode(new byte[]{}, 226));
                            if (name != null) values.add(name);
                        } else if (StringPool.decode(new byte[]{}, 122).equals(name)) {
                            // From here until the section's end tag, any start tag not matched
                            // above stores its text by tag name.
                            entries = new HashMap<String, String>();
                            inProperCategoryValues = true;
                        } else if (inProperCategoryValues) {
                            // nextText consumes the element up to its end tag, so the loop never
                            // sees that END_TAG. A repeated tag name overwrites the earlier text.
                            String text = xpp.nextText();
                            entries.put(name, text);
                        } else if (StringPool.decode(new byte[]{}, 250).equals(name)) {
                            name = xpp.nextText();
                            if (name.length() > 0) {
                                // If the text is made only of separators, split returns an empty
                                // array, which adds nothing.
                                String[] val = name.split(StringPool.decode(new byte[]{}, 111));
                                if (val.length > 0) {
                                    Collections.addAll(tags, val);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xpp.getName();

                        if (ExtraStringPool.decode(new byte[]{}, 251).equals(name)) {
                            if (list != null) {
                                // The same item object is added again if several of these end tags
                                // follow one item start.
                                list.add(item);
                            }
                        } else if (ExtraStringPool.decode(new byte[]{}, 237).equals(name)) {
                            inProperCategoryValues = false;
                        }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // The error is printed and parsing stops, so results hold whatever was read before the
            // failure.
            e.printStackTrace();
        }
        // This is recorded even after a failure, so a repeat of the same input returns early and
        // keeps the partial results.
        lastInput = xml;
    }
}
