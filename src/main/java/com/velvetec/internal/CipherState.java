package com.velvetec.internal;

/**
 * Working state of the SDK's string ciphers: the block halves and counters of the Feistel cipher
 * and the table cursors of the playfair-like cipher. Only the state is here: the round function and
 * the key schedule are part of the string-decoding runtime that this build does not carry, so they
 * throw instead of decoding.
 */
public final class CipherState {
    public int index;
    public int position;
    public int key;
    public int lastKey;
    public int first;
    public int second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
    public int setX;
    public int setY;
    public int isNeedRetry;

    public static int round(int half) {
        throw new UnsupportedOperationException("string cipher round function is not in this build");
    }

    public static void transformKeys(int[] subKeys) {
        throw new UnsupportedOperationException("string cipher key schedule is not in this build");
    }
}
