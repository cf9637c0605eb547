/*
 * Holds a table of default error messages keyed by numeric code, filled once when the class loads.
 * The static initializer calls init to set the decoding table, key and mode flags, then decodes
 * one shared string with decode. It appends one entry per code, and each value pairs the message
 * text with that string. decode depends on the state init leaves behind, so init must run first.
 * rethrow lets decode pass on checked exceptions, such as an unsupported charset, without
 * declaring them.
 */
package com.velvetec.core;

import android.util.SparseArray;
import android.view.View;

import com.velvetec.internal.DecodeRange;

public final class ErrorMessages {
    private static int cursorA;
    private static int cursorB = 1;
    private static char[] table;
    /**
     * Mode flags read by decode: useBytes selects the byte-indexed branch and takes precedence,
     * and useChars is consulted only when useBytes is false.
     */
    private static boolean useBytes;
    private static int opCounterB = 1;
    /**
     * decode XORs this with a fixed constant and subtracts the resulting mask from each looked-up
     * table entry.
     */
    private static int key;
    private static boolean useChars;

    /**
     * The default error messages
     */
    public static SparseArray<String[]> DEFAULT_ERROR_MESSAGES;
    private static int opCounterA;

    static {
        // init must come first, since decode reads table, key and both flags.
        init();
        int offset = 127 - View.resolveSizeAndState(0, 0, 0);
        Object[] output = new Object[1];
        // Only the bytes argument is supplied; because init sets useBytes, the byte branch runs
        // and the null chars and ints are never touched.
        decode(null, null, offset, "", output);
        String n = ((String) output[0]).intern();
        // Entries are appended in ascending key order, which lets SparseArray.append add each one
        // at the end instead of searching for an insertion point.
        ErrorMessages.DEFAULT_ERROR_MESSAGES = new SparseArray<>();
        // Every entry shares the same decoded string instance at index 1.
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(600, new String[]{"Unexpected", n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(602, new String[]{("No internet connection"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(603, new String[]{("Server is unreachable"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(604, new String[]{("Client has suspended"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(605, new String[]{("Solution is disable"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(606, new String[]{("Invalid license format"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(607, new String[]{("Unauthorized client license"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(608, new String[]{("License has expired"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(609, new String[]{("Invalid custom fields"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(610, new String[]{("App cancels request"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(611, new String[]{("Operator cancels request because location service is disabled"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(614, new String[]{("Geolocation in progress"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(615, new String[]{("Permissions not granted"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(616, new String[]{("Google Play Service not found"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(617, new String[]{("Device callback not found"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(618, new String[]{("Play Integrity API not found"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(630, new String[]{("Start updating in progress"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(631, new String[]{("Indoor geolocation is disabled"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(632, new String[]{("Bluetooth is disabled"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(633, new String[]{("Android do not support BLE"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(635, new String[]{("Invalid user input."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(637, new String[]{("Precise location permission not granted."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(638, new String[]{("Bluetooth permissions not granted."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(639, new String[]{("Reason code missing."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(640, new String[]{("Invalid HMAC."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(643, new String[]{("Status system is down."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(644, new String[]{("Engine status is inconsistent."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(645, new String[]{("Invalid or missing Carbon API key."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(646, new String[]{("Wrong format or missing Carbon URL."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(647, new String[]{("The data is expired due to it is remained too long in memory for submission"), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(650, new String[]{("XML request is omitted."), n});
        ErrorMessages.DEFAULT_ERROR_MESSAGES.append(651, new String[]{("Invalid Acme Android SDK package. Please contact Acme for the correct package."), n});
        int i1 = opCounterB + 79;
        opCounterA = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Decodes an obfuscated string into output[0]. The source indices come from the bytes,
     * the ints or the chars argument, depending on the mode flags set by init().
     */
    private static void decode(String chars, int[] ints, int offset, String bytes, Object[] output) {
        // The whole body is wrapped so that the checked UnsupportedEncodingException from
        // getBytes, or any other failure, leaves unchanged through rethrow.
        try {
            int a = cursorB + 57;
            cursorA = a % 128;
            int a2 = a % 2;
            // ISO-8859-1 maps each char below 256 to exactly one byte, so the array has one entry
            // per input character.
            byte[] bs = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] cs = chars != null ? chars.toCharArray() : null;
            DecodeRange range = new DecodeRange();
            char[] source = table;
            // On every call the table is unmasked into a fresh array, XORing each entry with a
            // fixed constant and keeping the low 16 bits; the static table itself is not modified.
            if (source != null) {
                int b = cursorB + 119;
                cursorA = b % 128;
                int b2 = b % 2;
                int length = source.length;
                char[] unmasked = new char[length];
                for (int i = 0; i < length; i++) {
                    unmasked[i] = (char) (int) (source[i] ^ 0xf7c4303b78d1ea5cL);
                }
                source = unmasked;
            }
            int mask = (int) (key ^ 0xf7c4303b78d1ea5cL);
            if (useBytes) {
                int c = cursorB + 9;
                cursorA = c % 128;
                int c2 = c % 2;
                // Byte mode reads the input back to front: end drops to length - 1, so out[index]
                // comes from bs[length - 1 - index]. For three bytes, out[0] uses bs[2] and out[2]
                // uses bs[0]. Java bytes are signed, so byte values from 0x80 up count as negative
                // when added to offset.
                char[] out = new char[range.length = bs.length];
                range.index = 0;
                while (true) {
                    int index = range.index;
                    int end = range.length;
                    if (index >= end) {
                        break;
                    }
                    int d = cursorB + 1;
                    cursorA = d % 128;
                    int d2 = d % 2;
                    end--;
                    out[index] = (char) (source[bs[end - index] + offset] - mask);
                    index++;
                    range.index = index;
                }
                output[0] = new String(out);
                return;
            }
            if (!useChars) {
                // Int mode also reads back to front, but it subtracts offset from each value
                // instead of adding it.
                char[] out = new char[range.length = ints.length];
                range.index = 0;
                while (true) {
                    int index = range.index;
                    int end = range.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    out[index] = (char) (source[ints[end - index] - offset] - mask);
                    index++;
                    range.index = index;
                }
                output[0] = new String(out);
                return;
            }
            // Char mode mirrors int mode, indexing the unmasked table by each char minus offset.
            char[] out = new char[range.length = cs.length];
            range.index = 0;
            while (true) {
                int index = range.index;
                int end = range.length;
                if (index >= end) {
                    break;
                }
                int e = cursorA + 121;
                cursorB = e % 128;
                int e2 = e % 2;
                end--;
                out[index] = (char) (source[cs[end - index] - offset] - mask);
                index++;
                range.index = index;
            }
            String result = new String(out);
            int f = cursorA + 107;
            cursorB = f % 128;
            int f2 = f % 2;
            // The decoded text is passed back in output[0].
            output[0] = result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Initialize
     */
    public static void init() {
        // Selects byte mode and sets a one-entry table, so any computed table index other than
        // zero throws ArrayIndexOutOfBoundsException.
        useBytes = true;
        table = new char[]{'\ueabb'};
        key = 2027023083;
        useChars = true;
    }

    /**
     * The erased cast to T lets checked Throwables propagate undeclared; the RuntimeException
     * return type exists only so callers can write throw rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
