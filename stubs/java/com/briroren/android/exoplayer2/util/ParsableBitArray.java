// Stand-in for the player fork's ParsableBitArray: the reads the project makes.
package com.briroren.android.exoplayer2.util;

/** Reads a byte array bit by bit, most significant bit first. */
public final class ParsableBitArray {

    public byte[] data;
    private int bitPosition;

    public ParsableBitArray(byte[] data) {
        this.data = data;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    /** Reads up to 32 bits as an int. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++, bitPosition++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
        }
        return value;
    }
}
