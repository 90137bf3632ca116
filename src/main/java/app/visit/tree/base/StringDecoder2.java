package app.visit.tree.base;

public class StringDecoder2 {
    // Stub; always throws.
    public void decodeString(int i) {
        // Throwing null raises a NullPointerException, whatever the argument.
        throw null;
    }
}
