/*
 * Mutable holder pairing a label string with a value string, with setters for both and a getter
 * only for the value.
 */
package app.analytics.report.worker.model;

import app.core.text.codec.decoder.AltStringDecoder;
import app.core.text.codec.decoder.StringDecoder;

public class LabeledValue {
    public String value;
    public String label;

    @Override
    public String toString() {
        // Builds brace-closed text in which each field is closed by a single quote after its
        // prefix, and a null field appears as the text null.
        return AltStringDecoder.decode(new byte[]{},102) + label + '\'' + StringDecoder.decode(new byte[]{}, 44) + value + '\'' +
                '}';
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
