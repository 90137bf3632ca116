package app.pay.order.ads;

import java.util.List;

/** A banner slot made from its config (AdLoadRequest.toBannerView). */
public class BannerAdView {

    public String url;
    public int width;
    public int height;
    public List<String> categories;
    public int priority;
    public String source;
    public int state;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }
}
