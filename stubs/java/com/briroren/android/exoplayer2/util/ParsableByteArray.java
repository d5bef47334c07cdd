// Stand-in for the player fork's ParsableByteArray: the reads the project makes.
package com.briroren.android.exoplayer2.util;

/** Wraps a byte array, reading it from a position up to a limit. */
public final class ParsableByteArray {

    private final byte[] data;
    private int position;
    private int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public byte[] getData() {
        return data;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public void setLimit(int limit) {
        Assertions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        Assertions.checkArgument(length <= bytesLeft());
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
