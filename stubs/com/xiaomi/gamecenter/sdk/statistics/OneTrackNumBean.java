package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the game-centre SDK's numbered statistics event; the smallest form that compiles. */
public class OneTrackNumBean {

    public static class Builder {

        public Builder num(int num) {
            return this;
        }

        public Builder step(String step) {
            return this;
        }

        public Builder eventType(String eventType) {
            return this;
        }

        public Builder exStack(String exStack) {
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean();
        }
    }
}
