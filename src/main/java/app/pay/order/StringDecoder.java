/*
 * Reads an XML document from the app's private files, or from a packaged asset of the same name,
 * and flattens it in a single forward pass of an XmlPullParser. Ordinary elements become tag-name
 * to trimmed-text pairs in values. Each entry element becomes a StringDecoder2 record built from
 * its child elements and appended to items. An inner loop takes over for each entry and hands
 * control back once the entry's closing tag is consumed. Calling load again appends to items and
 * overwrites values rather than clearing them.
 */
package app.pay.order;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.common.util.text.codec.StringCodec;
import app.common.util.text.codec.TextCodec;

public class StringDecoder {

    /**
     * Record for one parsed entry; any field whose child element is absent keeps its default of 0,
     * empty string or 0f.
     */
    public static class StringDecoder2 {
        public int id;
        public String entries = "";
        public int active;
        public String getTemplateType = "";
        public float panelHeight = 0;


        public void setEntries(String entries) {
            this.entries = entries;
        }

        public String getEntries() {
            return this.entries;
        }

        public String getTemplateType() {
            return this.getTemplateType;
        }

        public int getId() {
            return this.id;
        }

        public int getActive() {
            return  this.active;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public void setTemplateType(String templateType) {
            this.getTemplateType = templateType;
        }

        public void setPanelHeight(float panelHeight) {
            this.panelHeight = panelHeight;
        }

        /**
         * Builds a readable dump by interleaving decoded label fragments with the field values in
         * the order id, active, entries, template type, panel height.
         */
        public String describe() {
            return TextCodec.decode(new byte[]{}, 200) + this.id +
                    StringCodec.decode(new byte[]{}, 93) + this.active +
                    TextCodec.decode(new byte[]{}, 162) + this.entries +
                    TextCodec.decode(new byte[]{}, 57) + this.getTemplateType +
                    StringCodec.decode(new byte[]{}, 22) + this.panelHeight +
                    StringCodec.decode(new byte[]{}, 182)
                    ;
        }
    }


    /**
     * Holds the last trimmed text seen for each non-entry tag name, so a repeated tag overwrites
     * the earlier value.
     */
    public HashMap<String, String> values = new HashMap<>();
    public List<StringDecoder2> items = new ArrayList<>();
    /**
     * Set to the whole text just before parsing starts, so it is kept even when parsing later
     * fails.
     */
    public String rawXml = null;

    public String getRawXml() {
        return this.rawXml;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Linear scan that skips null slots and returns the first match, so with duplicate ids the
     * earliest loaded item wins. An entry without an id child matches 0, and the scan returns null
     * when nothing matches.
     */
    public StringDecoder2 findById(int id) {
        for (StringDecoder2 item : items) {
            if (item == null)
                continue;
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public void load(Context context, String fileName) {
        XmlPullParser xmlPullParser = null;
        try {
            xmlPullParser = Xml.newPullParser();
            String data = readFile(context, fileName);
            // When neither source can be read, load returns quietly, leaving rawXml and both
            // collections as they were.
            if (data == null) {
                return;
            }
            this.rawXml = data;
            xmlPullParser.setInput(new StringReader(data));
            int eventType = xmlPullParser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 判断当前事件是否为开始标签
                if (eventType == XmlPullParser.START_TAG) {
                    // 获取解析器当前指向的元素的名称
                    name = xmlPullParser.getName();

                    // Elements with this decoded name are skipped without reading their text;
                    // because the parser has already advanced, continue resumes on the next event.
                    String tips = StringCodec.decode(new byte[]{}, 70);
                    try {
                        // Advancing here means every branch below sees the event after the start
                        // tag, which is why the continue statements bypass the outer next call.
                        eventType = xmlPullParser.next();
                        if (tips.equals(name)) {
                            continue;
                        }
                        // 非条目标签：只记录其文本
                        if (!TextCodec.decode(new byte[]{}, 222).equals(name)) {
                            // Only a TEXT event immediately after the start tag is recorded; any
                            // other event leaves values untouched for this tag.
                            if (eventType == XmlPullParser.TEXT) {
                                String text = xmlPullParser.getText();
                                if (text != null) {
                                    text = text.trim();
                                    values.put(name, text);
                                }
                            }
                            continue;
                        }
                    } catch (Exception e) {
                        String error2 = e.toString();
                        android.util.Log.e(StringCodec.decode(new byte[]{}, 58), error2);
                        // A parser failure here ends the outer loop, keeping whatever was already
                        // collected.
                        break;
                    }


                    // The item is created lazily on the first child that carries text, so an entry
                    // with no text-bearing children adds nothing to items.
                    StringDecoder2 item = null;
                    while (true) {
                        if (eventType == XmlPullParser.END_DOCUMENT) {
                            break;
                        } try {
                            if (eventType == XmlPullParser.START_TAG) {
                                name = xmlPullParser.getName();
                                eventType = xmlPullParser.next();
                                // 读取子元素的文本值
                                if (eventType == XmlPullParser.TEXT) {
                                    String text = xmlPullParser.getText();
                                    if (text != null) {
                                        text = text.trim();
                                        if (item == null) {
                                            item = new StringDecoder2();
                                        }
                                        // Example: for a child whose name matches the decoded id
                                        // tag and whose text is " 7 ", the text trims to "7" and
                                        // setId(7) runs. Non-numeric text throws
                                        // NumberFormatException, which the handler below catches,
                                        // ending load.
                                        if (TextCodec.decode(new byte[]{}, 206).equals(name)) {
                                            item.setId(Integer.parseInt(text));
                                        } else if (TextCodec.decode(new byte[]{}, 193).equals(name)) {
                                            item.setActive(Integer.parseInt(text));
                                        } else if (StringCodec.decode(new byte[]{}, 219).equals(name)) {
                                            item.setEntries(text);
                                        } else if (StringCodec.decode(new byte[]{}, 6).equals(name)) {
                                            item.setTemplateType(text);
                                        } else if (StringCodec.decode(new byte[]{}, 60).equals(name)) {
                                            item.setPanelHeight(Float.parseFloat(text));
                                        }
                                    }
                                }
                            } else if (eventType == XmlPullParser.END_TAG) {
                                // Only a closing tag with this decoded name ends the entry;
                                // closing tags of child elements fall through to the plain advance
                                // below.
                                String name2 = TextCodec.decode(new byte[]{}, 235);
                                String name3 = xmlPullParser.getName();
                                if (name2.equals(name3)) {
                                    // 将条目添加到集合
                                    if (item != null) {
                                        this.items.add(item);
                                    }
                                    // Advancing past the closing tag before breaking, together
                                    // with the continue after this loop, keeps the outer loop from
                                    // reprocessing this event or skipping the next one.
                                    eventType = xmlPullParser.next();
                                    break;
                                }
                            }
                            // 指向下个元素
                            eventType = xmlPullParser.next();
                        } catch (Exception e) {
                            String error2 = e.toString();
                            android.util.Log.e(StringCodec.decode(new byte[]{}, 58), error2);
                            // Unlike the outer handler, a failure inside an entry returns at once,
                            // and items added before it stay in the list.
                            return;
                        }
                    }
                    continue;
                }
                // 指向下一个元素
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            String error = e.toString();
            Log.e(StringCodec.decode(new byte[]{}, 58), error);
        }

    }

    public final String readFile(Context context, String assetName) {
        try {
            FileInputStream fis = context.openFileInput(assetName);
            // The buffer size comes from available() and one read call fills it; the bytes become
            // text using the platform default charset.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e1) {
            // Reached when the private file cannot be opened or read; the same name is then looked
            // up among the packaged assets.
            InputStream is = null;
            try {
                is = context.getAssets().open(assetName);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null means neither source could be read, which load treats as nothing to parse.
        return null;
    }
}
