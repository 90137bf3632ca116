/*
 * Holds two immutable flags, timer and cacheEnabled, copied from a mutable nested builder. Callers
 * create the builder, set its public fields or chain its setters, then call build, and builder
 * changes made afterwards don't reach instances already built.
 */
package app.config.model.core.flags;

public final class AdEvent {
    public final boolean timer;
    public final boolean cacheEnabled;

    /**
     * Copies timer and cacheEnabled at construction, so a builder left at its defaults yields
     * timer false and cacheEnabled true.
     */
    public AdEvent(StringDecoder2 builder) {
        this.timer = StringDecoder2.timer(builder);
        StringDecoder2.cancelled(builder);
        StringDecoder2.entries(builder);
        StringDecoder2.channelId(builder);
        StringDecoder2.evictor(builder);
        this.cacheEnabled = StringDecoder2.cacheEnabled(builder);
    }

    public boolean timer() {
        return timer;
    }

    public boolean cacheEnabled() {
        return cacheEnabled;
    }

    public static final class StringDecoder2 {
        /**
         * Timer starts false while every other flag starts true.
         */
        public boolean timer = false;
        public boolean cancelled = true;
        public boolean entries = true;
        public boolean channelId = true;
        public boolean evictor = true;
        public boolean cacheEnabled = true;

        public static boolean cancelled(StringDecoder2 builder) {
            return builder.cancelled;
        }

        public static boolean evictor(StringDecoder2 builder) {
            return builder.evictor;
        }

        public static boolean cacheEnabled(StringDecoder2 builder) {
            return builder.cacheEnabled;
        }

        public static boolean entries(StringDecoder2 builder) {
            return builder.entries;
        }

        public static boolean channelId(StringDecoder2 builder) {
            return builder.channelId;
        }

        public static boolean timer(StringDecoder2 builder) {
            return builder.timer;
        }

        /**
         * Returns the same builder so calls can be chained before build.
         */
        public StringDecoder2 disableCancel() {
            this.cancelled = false;
            return this;
        }

        public StringDecoder2 disableEvictor() {
            this.evictor = false;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several.
         */
        public AdEvent build() {
            return new AdEvent(this);
        }

        public StringDecoder2 setTimer(final boolean timer) {
            this.timer = timer;
            return this;
        }
    }
}
