package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the data SDK's event: its kind and the values that were given, in order. */
public class EventBean {

    private final String type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public EventBean(String type) {
        this.type = type;
    }

    public EventBean put(String key, Object value) {
        if (value != null) {
            values.put(key, value);
        }
        return this;
    }

    /** A page event (view, click, back) with the reporter's eight fields. */
    public static EventBean page(String type, String pagename, String pageparamb, String coordinateselect,
                                 String coordinatereference, String coordinateid, String appstyle,
                                 String jsonparam, List<ItemBean> items) {
        return new EventBean(type).put("pagename", pagename).put("pageparamb", pageparamb)
                .put("coordinateselect", coordinateselect).put("coordinatereference", coordinatereference)
                .put("coordinateid", coordinateid).put("appstyle", appstyle).put("jsonparam", jsonparam)
                .put("items", items);
    }

    @Override
    public String toString() {
        return type + values;
    }
}
