package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the game-centre SDK's OneTrack numbered event (smallest form; the onetrack stand-ins hold the full one). */
public class OneTrackNumBean {

    public int num;
    public String step;

    @Override
    public String toString() {
        return "OneTrackNumBean{" + num + ", " + step + '}';
    }

    public static class Builder {
        private final OneTrackNumBean bean = new OneTrackNumBean();

        public Builder num(int value) {
            bean.num = value;
            return this;
        }

        public Builder step(String value) {
            bean.step = value;
            return this;
        }

        public OneTrackNumBean build() {
            return bean;
        }
    }
}
