package com.velvetec.internal;

/**
 * Loop state of the SDK's string decoding (cursor and counters only; it holds no key material).
 */
public final class RotatingCipherState {
    public int index;
    public int position;
    public int rotation;
    public int keyOffset;
    public char currentChar;
}
