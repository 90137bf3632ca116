package okhttp3;

/** Stand-in for okhttp's MediaType; the parse member has the obfuscated name the app calls. */
public final class MediaType {

    private final String text;

    private MediaType(String text) {
        this.text = text;
    }

    // parse: null when the text is no "type/subtype"
    public static MediaType 欚聰矘矘矘欚聰襵襵欚(String text) {
        int slash = text == null ? -1 : text.indexOf('/');
        if (slash <= 0 || slash == text.length() - 1) {
            return null;
        }
        return new MediaType(text.trim());
    }

    @Override
    public String toString() {
        return text;
    }
}
