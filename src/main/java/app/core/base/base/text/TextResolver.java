package app.core.base.base.text;

import sdk.game.core.core.bridge.GameConfig;
import app.core.base.kit.bridge.TextProvider;

public class TextResolver extends app.framework.util.core.singleton.BaseSingleton {

    public TextProvider listener = null;

    public static TextResolver getInstance() {
        return (TextResolver) app.framework.util.core.singleton.BaseSingleton.getInstance(TextResolver.class);
    }

    public TextResolver() {
        listener = TextProvider.active(GameConfig.getInstance()
                .getConfig());
    }

    public String decode(String s) {
        return listener == null ? "" : listener.entries(s);
    }

    public String decode(String s, String s1) {
        return listener == null ? "" : listener.resolve(s, s1);
    }

    public String decode(String s, boolean templateType) {
        return listener == null ? "" : listener.getTemplateType(s, templateType);
    }

}
