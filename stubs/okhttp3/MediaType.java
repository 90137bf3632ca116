package okhttp3;

/** Stand-in for okhttp's MediaType. */
public final class MediaType {

    private final String text;

    private MediaType(String text) {
        this.text = text;
    }

    // null when the text is no "type/subtype"
    public static MediaType parse(String text) {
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
