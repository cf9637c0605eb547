package com.velvetec.internal;

/**
 * Loop state of one of the SDK's string decoders. {@link #prepare} stands for the decoder's key
 * schedule, which is part of the string-decoding runtime that this build does not carry: it decodes
 * nothing and throws.
 */
public final class StringDecodeState {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] encoded, int seed) {
        throw new UnsupportedOperationException("string decoder key schedule is not in this build");
    }
}
