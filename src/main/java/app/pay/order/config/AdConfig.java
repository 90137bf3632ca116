package app.pay.order.config;

import java.util.List;

/** A banner slot of the config: size, priority and address as the config text gives them, and its categories. */
public class AdConfig {

    public String width = "";
    public String height = "";
    public String priority = "";
    public String url = "";
    public List<String> categories;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getCategories() {
        return categories;
    }
}
