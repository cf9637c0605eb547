/*
 * Converts byte arrays to hexadecimal text, either as uppercase pairs joined by colons or as
 * lowercase pairs with no separator. It uses lookup tables that the static initializer fills once.
 */
package com.velvetec.util;

public final class HexUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final byte[] HEX_VALUES;
    private static final char[] HIGH_NIBBLE_CHARS;
    private static final char[] LOW_NIBBLE_CHARS;

    static {
        // Both tables are indexed by an unsigned byte value 0..255, so each byte costs two array
        // reads.
        char[] highChars = new char[256];
        HIGH_NIBBLE_CHARS = highChars;
        LOW_NIBBLE_CHARS = new char[256];
        for (int i = 0; i < 256; i++) {
            char[] digits = HEX_DIGITS;
            highChars[i] = digits[(i >> 4) & 15];
            LOW_NIBBLE_CHARS[i] = digits[i & 15];
        }
        // Sized so the highest index is the code of 'f'. Entries for '0'-'9', 'A'-'F' and 'a'-'f'
        // hold 0..15, and every other entry up to index 70 holds -1.
        HEX_VALUES = new byte[103];
        for (byte b = 0; b <= 70; b = (byte) (b + 1)) {
            HEX_VALUES[b] = -1;
        }
        for (int digit = 0; digit < 10; digit++) {
            HEX_VALUES[digit + 48] = (byte) digit;
        }
        for (int letter = 0; letter < 6; letter++) {
            byte value = (byte) (letter + 10);
            HEX_VALUES[letter + 65] = value;
            HEX_VALUES[letter + 97] = value;
        }
    }

    public static String toHexWithColons(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < bytes.length) {
            // Masking with 255 turns a negative byte such as -1 into 255, so it is a valid table
            // index.
            int value = bytes[i] & 255;
            sb.append(HIGH_NIBBLE_CHARS[value]);
            sb.append(LOW_NIBBLE_CHARS[value]);
            // No colon follows the last pair, so {0x0A, 0xFF} gives "0A:FF" and an empty array
            // gives "".
            if (i < bytes.length - 1) {
                sb.append(':');
            }
            i++;
        }
        return sb.toString();
    }

    public static String toHex(byte[] bytes) {
        byte[] digits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        byte[] result = new byte[bytes.length << 1];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            int index = i << 1;
            // For {0x0A, 0xFF} this gives "0aff", which is always twice the input length.
            result[index] = digits[value >>> 4];
            result[index + 1] = digits[value & 15];
        }
        return new String(result);
    }
}
