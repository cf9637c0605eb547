package com.velvetec.internal;

/**
 * Loop state of one of the SDK's string decoders. {@link #decrypt} stands for the decoder's key
 * schedule, which is part of the string-decoding runtime that this build does not carry: it decodes
 * nothing and throws.
 */
public final class CharCipher {
    public int index;
    public int shift;

    public static char[] decrypt(long key, char[] encoded, int seed) {
        throw new UnsupportedOperationException("string decoder key schedule is not in this build");
    }
}
