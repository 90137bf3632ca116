package app.config.model.core.flags;

public final class AdEvent {
    public final boolean decodeString;
    public final boolean active;

    /**
     * Only timer and cacheEnabled are copied into the final fields, so changing the builder
     * afterwards does not affect an event already built.
     */
    public AdEvent(StringDecoder2 cardView) {
        this.decodeString = StringDecoder2.decodeString(cardView);
        StringDecoder2.active(cardView);
        StringDecoder2.pendingTask(cardView);
        StringDecoder2.panelHeight(cardView);
        StringDecoder2.cacheWriter(cardView);
        this.active = StringDecoder2.getTemplateType(cardView);
    }

    /**
     * Returns the value taken from the builder's timer, which is false unless setTimer(true) was
     * called.
     */
    public boolean active() {
        return decodeString;
    }

    /**
     * Returns the value taken from cacheEnabled, which starts true and has no setter here.
     */
    public boolean decodeString() {
        return active;
    }

    public static final class StringDecoder2 {
        /**
         * Only timer starts false. The disable methods can only set their flags to false.
         */
        public boolean timer = false;
        public boolean cancelled = true;
        public boolean entries = true;
        public boolean channelId = true;
        public boolean evictor = true;
        public boolean cacheEnabled = true;

        public static boolean active(StringDecoder2 cardView) {
            return cardView.cancelled;
        }

        public static boolean cacheWriter(StringDecoder2 cardView) {
            return cardView.evictor;
        }

        public static boolean getTemplateType(StringDecoder2 cardView) {
            return cardView.cacheEnabled;
        }

        public static boolean pendingTask(StringDecoder2 cardView) {
            return cardView.entries;
        }

        public static boolean panelHeight(StringDecoder2 cardView) {
            return cardView.channelId;
        }

        public static boolean decodeString(StringDecoder2 cardView) {
            return cardView.timer;
        }

        public StringDecoder2 disableCancel() {
            this.cancelled = false;
            return this;
        }

        public StringDecoder2 disableEvictor() {
            this.evictor = false;
            return this;
        }

        public AdEvent build() {
            return new AdEvent(this);
        }

        public StringDecoder2 setTimer(final boolean timer) {
            this.timer = timer;
            return this;
        }
    }
}
