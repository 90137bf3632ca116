package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the game-centre SDK's page statistics event (page name and id, event name and id). */
public final class OneTrackEventBean {
    final String curpageName;
    final String curpageId;
    final String curpageEventName;
    final String curpageEventId;

    private OneTrackEventBean(Builder b) {
        curpageName = b.curpageName;
        curpageId = b.curpageId;
        curpageEventName = b.curpageEventName;
        curpageEventId = b.curpageEventId;
    }

    public static final class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String name) {
            curpageName = name;
            return this;
        }

        public Builder curpageId(String id) {
            curpageId = id;
            return this;
        }

        public Builder curpageEventName(String name) {
            curpageEventName = name;
            return this;
        }

        public Builder curpageEventId(String id) {
            curpageEventId = id;
            return this;
        }

        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
