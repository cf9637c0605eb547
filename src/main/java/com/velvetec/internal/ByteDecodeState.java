package com.velvetec.internal;

/**
 * Loop state of the SDK's string decoding (cursor and counters only; it holds no key material).
 */
public final class ByteDecodeState {
    public int index;
    public int position;
    public int length;
    public int count;
    public char current;
    public char previous;
}
