package com.velvetec.internal;

/**
 * Loop state of the SDK's string decoding (cursor and counters only; it holds no key material).
 */
public final class DecodePosition {
    public int index;
    public int length;
}
