package appruntime.platform.bridge;

import java.util.HashMap;

/** A social agent's answer: its values, handed out whole or copied into the caller's map. */
public class SocialResult {

    private final HashMap<String, String> data;

    public SocialResult(HashMap<String, String> data) {
        this.data = data;
    }

    public void dispatch(HashMap<String, String> target) {
        target.putAll(data);
    }

    public HashMap<String, String> getData() {
        return data;
    }
}
