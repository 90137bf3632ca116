package com.xiaomi.gamecenter.channel.st.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for the game-centre SDK's zip buffer helpers: little-endian slices of a buffer. */
public final class ByteBufferUtils {

    private ByteBufferUtils() {
    }

    /** The bytes from start to end (exclusive), positions relative to the buffer's start. */
    public static ByteBuffer sliceRange(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("range " + start + ".." + end + " of " + source.capacity());
        }
        ByteBuffer copy = source.duplicate();
        copy.limit(end).position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The next size bytes from the buffer's position, which moves past them. */
    public static ByteBuffer readSlice(ByteBuffer source, int size) {
        if (size < 0 || size > source.remaining()) {
            throw new IllegalArgumentException("size " + size + " of " + source.remaining());
        }
        ByteBuffer result = source.duplicate();
        result.limit(source.position() + size);
        source.position(source.position() + size);
        return result.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
