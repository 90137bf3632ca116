package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the game-centre SDK's OneTrack page event (smallest form; the onetrack stand-ins hold the full one). */
public class OneTrackEventBean {

    public String curpageName;
    public String curpageId;
    public String curpageEventName;
    public String curpageEventId;

    @Override
    public String toString() {
        return "OneTrackEventBean{" + curpageName + ", " + curpageId + ", " + curpageEventName + ", " + curpageEventId + '}';
    }

    public static class Builder {
        private final OneTrackEventBean bean = new OneTrackEventBean();

        public Builder curpageName(String value) {
            bean.curpageName = value;
            return this;
        }

        public Builder curpageId(String value) {
            bean.curpageId = value;
            return this;
        }

        public Builder curpageEventName(String value) {
            bean.curpageEventName = value;
            return this;
        }

        public Builder curpageEventId(String value) {
            bean.curpageEventId = value;
            return this;
        }

        public OneTrackEventBean build() {
            return bean;
        }
    }
}
