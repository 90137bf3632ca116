/*
 * Turns a JSON configuration text into a template object that holds three lists (providers with
 * their records, active items with parameter maps, and entries with id lists) and a boolean flag.
 * The static parse wraps parseJson, which fills the three lists through parseProviders,
 * parseActive and parseEntries, each of which delegates to a nested type's own parse. load chooses
 * the source text: an asset file first, then a value stored in an XML file under the app's files
 * directory. After parsing, callers look up a single record by provider name and key through
 * findRecord.
 */
package app.config.remote.remote.template;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.config.remote.text.json.JsonUtil;
import app.remote.remote.text.text.ExtraStringDecoder;
import app.remote.remote.text.text.StringDecoder;

public class StringDecoder2 {

    /**
     * Filled by parseProviders; findRecord searches it by provider name.
     */
    public final AdEvent providers = new AdEvent();
    public final AppointEventList active = new AppointEventList();

    /**
     * Stays false unless the parsed JSON carries the optional integer field with value 1; load
     * returns an asset template at once only when this is true.
     */
    public boolean getTemplateType = false;
    /**
     * Assigned only by the static parse after a successful parseJson, so an instance built with
     * the constructor and filled through parseJson keeps this null.
     */
    public String rawJson;
    public final SplashAdView entries = new SplashAdView();


    public class AppointEventList extends ArrayList<AppointEventListener> {
    }

    public static class AppointEventListener {
        public String active;
        public int panelHeight;
        public String entries;
        public String getTemplateType;
        public final HashMap<String, String> params = new HashMap<>();
        public HashMap<String, String> extras = null;
        public String[] keys = null;

        /**
         * Always returns true, even when the extras block fails, so parseActive adds every item
         * whose array element is a JSON object.
         */
        public boolean parse(JSONObject object) {
            active = JsonUtil.optString(object, ExtraStringDecoder.decodeString(new byte[]{}, 185), "");
            entries = JsonUtil.optString(object, StringDecoder.decodeString(new byte[]{}, 60), "");
            getTemplateType = JsonUtil.optString(object, ExtraStringDecoder.decodeString(new byte[]{}, 242), "");
            // Defaults to 100 when the field is absent, unlike AdOpenRecord, whose height defaults
            // to -1.
            panelHeight = JsonUtil.optInt(object, ExtraStringDecoder.decodeString(new byte[]{}, 117), 100);
            String keys_str = JsonUtil.optString(object, ExtraStringDecoder.decodeString(new byte[]{}, 204), "");

            if (!TextUtils.isEmpty(keys_str)) {
                // split treats the decoded separator as a regular expression, and keys stays null
                // when the field is missing or empty.
                keys = keys_str.split(ExtraStringDecoder.decodeString(new byte[]{}, 180));
            }

            // params mirrors the scalar fields as strings; the height is stored in text form, so
            // 100 becomes "100".
            params.put(StringDecoder.decodeString(new byte[]{}, 127), active);
            params.put(StringDecoder.decodeString(new byte[]{}, 4), entries);
            params.put(ExtraStringDecoder.decodeString(new byte[]{}, 60), getTemplateType);
            params.put(ExtraStringDecoder.decodeString(new byte[]{}, 240), panelHeight + "");
            if (keys != null) {
                String str = "";
                // Each key is followed by a separator, so keys a and b build "a", separator, "b",
                // separator before the last character is cut off.
                for (String key : keys) {
                    str += key;
                    str += StringDecoder.decodeString(new byte[]{}, 174);
                }

                // Drop the trailing separator
                str = str.substring(0, str.length() - 1);
                params.put(ExtraStringDecoder.decodeString(new byte[]{}, 35), str);
            }
            // Every extra name/value pair goes both into extras and into params; an extra whose
            // name equals a fixed params key overwrites the value stored above it.
            if (object.has(ExtraStringDecoder.decodeString(new byte[]{}, 244))) {
                try {
                    extras = new HashMap<>();
                    JSONObject data = object.getJSONObject(ExtraStringDecoder.decodeString(new byte[]{}, 106));

                    JSONArray names = data.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            extras.put(names.getString(i), data.getString(names.getString(i)));

                            params.put(names.getString(i), data.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public static class AdOpenRecord {
        public String currentLoader;
        public String getTemplateType;
        public String entries;
        public int panelHeight;
        /**
         * Not read from JSON; ActivityProvider.parseRecords sets it to the owning provider's name
         * before parse runs.
         */
        public String context;

        /**
         * Always returns true, so parseRecords keeps every array element that is a JSON object.
         */
        public boolean parse(JSONObject json) {
            currentLoader = JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 77), "");
            entries = JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 77), "");
            JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 236), "");
            getTemplateType = JsonUtil.optString(json, ExtraStringDecoder.decodeString(new byte[]{}, 59), "");
            JsonUtil.optInt(json, ExtraStringDecoder.decodeString(new byte[]{}, 86), -1);
            // Defaults to -1 when the field is missing.
            panelHeight = JsonUtil.optInt(json, ExtraStringDecoder.decodeString(new byte[]{}, 250), -1);
            return true;
        }

        public String getEntries() {
            return entries;
        }

        public String getTemplateType() {
            return getTemplateType;
        }

        public int getPanelHeight() {
            return panelHeight;
        }

        public String getCurrentLoader() {
            return currentLoader;
        }

        public String getContext() {
            return context;
        }
    }

    public static class SplashAdView extends ArrayList<FeedAdLoader> {

    }

    public static class FeedAdLoader {
        public final ArrayList<Integer> ids = new ArrayList<>();
        public final ArrayList<String> stringIds = new ArrayList<>();

        /**
         * Always returns true, even if the required string-id array is missing; the lists then
         * stay empty or hold only the values read before the exception.
         */
        public boolean parse(JSONObject json) {
            JsonUtil.optString(json, ExtraStringDecoder.decodeString(new byte[]{}, 162), "");
            try {
                JSONArray ids_array = json.getJSONArray(StringDecoder.decodeString(new byte[]{'B', '2', '4', 'K', 'e', 'Q', '=', '=', '\n'}, 116));
                for (int i = 0; i < ids_array.length(); i++) {
                    stringIds.add(ids_array.getString(i));
                }
                // The integer id list is optional; getInt throws for an element that is not
                // numeric, and the loop stops there with the earlier ids kept.
                if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 96))) {
                    JSONArray ids_array2 = json.getJSONArray(StringDecoder.decodeString(new byte[]{}, 66));
                    for (int i = 0; i < ids_array2.length(); i++) {
                        ids.add(ids_array2.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public static class ActivityProvider {
        public String name;
        public final ArrayList<AdOpenRecord> records = new ArrayList<>();

        /**
         * A failing element is logged and skipped, so the records that follow it are still read.
         */
        public void parseRecords(JSONArray records_array) {
            for (int i = 0; i < records_array.length(); i++) {
                try {
                    AdOpenRecord record = new AdOpenRecord();
                    // context is set before parse, and AdOpenRecord.parse never writes it, so each
                    // record remembers which provider it came from.
                    record.context = name;
                    if (record.parse(records_array.getJSONObject(i))) {
                        records.add(record);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns true only when the records field is present, even if that array then fails to
         * load; providers without it are dropped by parseProviders.
         */
        public boolean parse(JSONObject json) {
            name = JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 48), "");
            JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 168), "");
            JsonUtil.optString(json, StringDecoder.decodeString(new byte[]{}, 64), "");
            if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 74))) {
                try {
                    parseRecords(json.getJSONArray(ExtraStringDecoder.decodeString(new byte[]{}, 47)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Returns the first record whose currentLoader matches key, ignoring case, or null if
         * there is none or the list is empty.
         */
        public AdOpenRecord findRecord(String key) {

            if (records.size() > 0) {

                for (int i = 0; i < records.size(); i++) {
                    AdOpenRecord record = records.get(i);
                    if (record.currentLoader.equalsIgnoreCase(key)) {
                        return record;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Provider names are compared in lower case and null list slots are skipped; the first
     * matching provider decides the result, so a second provider with the same name is never
     * searched. An empty provider or context returns null.
     */
    public AdOpenRecord findRecord(String provider, String context) {
        if (providers.size() > 0) {
            if (!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(context)) {
                for (int i = 0; i < providers.size(); i++) {
                    if (providers.get(i) != null) {
                        if (providers.get(i).name.toLowerCase().equals(provider.toLowerCase())) {
                            return providers.get(i).findRecord(context);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static class AdEvent extends ArrayList<ActivityProvider> {
    }

    public StringDecoder2() {
        ExtraStringDecoder.decodeString(new byte[]{}, 219);
    }

    /**
     * Returns null for null or empty input and whenever parseJson reports failure, so a non-null
     * result has a set rawJson and passed parseJson.
     */
    public static StringDecoder2 parse(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }

        StringDecoder2 template = new StringDecoder2();
        if (template.parseJson(rawJson)) {
            template.rawJson = rawJson;
            return template;
        }
        return null;
    }

    /**
     * Returns the asset file's text decoded as UTF-8, or null when the file is absent from the
     * asset root or reading fails.
     */
    public static String readAsset(@NonNull Context context) {
        final String JSON_ASSET_FILE_NAME = StringDecoder.decodeString(new byte[]{}, 176);
        try {
            boolean findFile = false;
            // Listing the asset root first means a missing file yields null through findFile
            // instead of an exception from open.
            String[] files = context.getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    if (file.equals(JSON_ASSET_FILE_NAME)) {
                        findFile = true;
                        break;
                    }
                }
            }

            if (findFile) {
                InputStream fp = context.getAssets().open(JSON_ASSET_FILE_NAME);
                // The buffer is sized from available() and filled by one read call.
                byte[] buffer = new byte[fp.available()];
                fp.read(buffer);
                fp.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the text of the first matching element in an XML file in the app's private files
     * directory; a missing file, a parse error or no such element all give null.
     */
    public static String readXml(@NonNull Context context) {
        final String XML_FILE_NAME = ExtraStringDecoder.decodeString(new byte[]{}, 211);
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + XML_FILE_NAME;

        File f = new File(filePath);

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try (InputStream inputStream = new FileInputStream(f)) {
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();

            Document xmlDoc = builder.parse(inputStream);
            Element rootElement = xmlDoc.getDocumentElement();
            NodeList nodeList = rootElement.getElementsByTagName(StringDecoder.decodeString(new byte[]{}, 18));
            Element valueNode = (Element) nodeList.item(0);
            if (valueNode != null) {
                String value = valueNode.getTextContent();
                return value;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Order of preference: an asset template with the flag set, then a template from the XML
     * value, then the asset template without the flag. The result is null when neither source
     * parses.
     */
    public static StringDecoder2 load(@NonNull Context context) {
        StringDecoder2 template = parse(readAsset(context));
        if (template != null && template.getTemplateType) {
            return template;
        }

        // Fall back to the stored XML value, then to the asset template
        StringDecoder2 xmlTemplate = parse(readXml(context));
        if (xmlTemplate != null) {
            return xmlTemplate;
        }

        return template;
    }

    /**
     * Success needs all three arrays present and non-empty; the &= chain still runs every parser
     * after an earlier one fails, so each list is refilled either way.
     */
    public final boolean parseJson(String raw_json) {
        boolean succ = true;
        JSONObject json;
        try {
            // A JSON error here, including invalid text, returns false at once; the optional block
            // below only runs on a parsed object.
            json = new JSONObject(raw_json);

            succ &= json.has(ExtraStringDecoder.decodeString(new byte[]{}, 129)) ? parseProviders(json.getJSONArray(ExtraStringDecoder.decodeString(new byte[]{}, 15))) : false;
            succ &= json.has(StringDecoder.decodeString(new byte[]{}, 30)) ? parseActive(json.getJSONArray(StringDecoder.decodeString(new byte[]{}, 248))) : false;
            succ &= json.has(StringDecoder.decodeString(new byte[]{}, 210)) ? parseEntries(json.getJSONArray(ExtraStringDecoder.decodeString(new byte[]{}, 216))) : false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // Optional fields: a failure here is logged but does not fail the parse
        try {
            // Only the integer 1 sets the flag; any other number sets it to false.
            if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 191))) {
                getTemplateType = json.getInt(ExtraStringDecoder.decodeString(new byte[]{}, 192)) == 1;
            }

            if (json.has(StringDecoder.decodeString(new byte[]{}, 3))) {
                json.getString(ExtraStringDecoder.decodeString(new byte[]{}, 49));
            }
            if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 62))) {
                json.getString(ExtraStringDecoder.decodeString(new byte[]{}, 170));
            }
            if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 184))) {
                json.getString(ExtraStringDecoder.decodeString(new byte[]{}, 141));
            }
            if (json.has(ExtraStringDecoder.decodeString(new byte[]{}, 149))) {
                String info = json.getString(ExtraStringDecoder.decodeString(new byte[]{}, 77));
                if (!TextUtils.isEmpty(info)) {
                    JSONObject sub = new JSONObject(info);
                    sub.optString(ExtraStringDecoder.decodeString(new byte[]{}, 1));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return succ;
    }

    /**
     * Clears the list first, so a repeated call replaces earlier providers. Success depends on the
     * raw array length, not on how many providers were kept: an array of two elements that are not
     * objects returns true with an empty list.
     */
    public final boolean parseProviders(JSONArray providers_array) {
        boolean succ = false;
        providers.clear();
        for (int i = 0; i < providers_array.length(); i++) {
            try {
                ActivityProvider provider = new ActivityProvider();
                if (provider.parse(providers_array.getJSONObject(i))) {
                    providers.add(provider);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        succ = providers_array.length() > 0;
        return succ;
    }

    /**
     * Same pattern as parseProviders: the list is cleared first, bad elements are logged and
     * skipped, and a non-empty array counts as success.
     */
    public final boolean parseActive(JSONArray active_array) {
        boolean succ = false;
        active.clear();
        for (int i = 0; i < active_array.length(); i++) {
            try {
                AppointEventListener appoint = new AppointEventListener();
                if (appoint.parse(active_array.getJSONObject(i))) {
                    active.add(appoint);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        succ = active_array.length() > 0;
        return succ;
    }

    /**
     * Same pattern again for entries; since FeedAdLoader.parse always returns true, every object
     * element is added.
     */
    public final boolean parseEntries(JSONArray entries_array) {
        boolean succ = false;
        entries.clear();
        for (int i = 0; i < entries_array.length(); i++) {
            try {
                FeedAdLoader entry = new FeedAdLoader();
                if (entry.parse(entries_array.getJSONObject(i))) {
                    entries.add(entry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        succ = entries_array.length() > 0;
        return succ;
    }

    /**
     * Null unless this instance came from the static parse.
     */
    public String getRawJson() {
        return rawJson;
    }

}
