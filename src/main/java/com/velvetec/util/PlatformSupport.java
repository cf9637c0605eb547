/*
 * Answers a set of static boolean queries, some tied to Build.VERSION.SDK_INT and some constant.
 * Every query advances two shared counters modulo 128, and their parity also decides several
 * results. hasSecureSetting builds a settings key with the private decode routine and reads that
 * key through Settings.Secure. The counters are static and unsynchronized, so a result can depend
 * on which queries ran before it and in what order.
 */
package com.velvetec.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;

import java.nio.charset.StandardCharsets;

public final class PlatformSupport {
    // Counters used by the string decoder; their parity picks the decoding path.
    private static int decodeSeed;
    private static int decodeToggle = 1;
    // Counters whose parity decides some of the results below.
    private static int paritySeed;
    private static int parityToggle = 1;
    /**
     * Chooses decode's input. When this is set, the bytes string is used; otherwise useCharInput
     * selects chars, and if neither is set the int array is used.
     */
    private static boolean useByteInput = true;
    /**
     * Kept masked. decode unmasks a fresh copy before each use and leaves this array unchanged.
     */
    private static char[] alphabet = {};
    /**
     * Kept masked. decode XORs it with the same 64-bit constant to get the amount subtracted from
     * each table entry.
     */
    private static int charShift = 2027023058;
    private static boolean useCharInput = true;

    /**
     * Returns true only when paritySeed + 15 is even and SDK_INT is exactly 107. With paritySeed
     * at 0 the sum is 15, so the answer is false on any platform.
     */
    public static boolean isSdk107() {
        int i = paritySeed + 15;
        parityToggle = i % 128;
        if (i % 2 != 0 || Build.VERSION.SDK_INT != 107) {
            int i1 = parityToggle + 123;
            paritySeed = i1 % 128;
            return false;
        }
        int i1 = paritySeed + 7;
        parityToggle = i1 % 128;
        return true;
    }

    /**
     * Always returns true. The second write to parityToggle replaces the first.
     */
    public static boolean isFlagOne() {
        int i = paritySeed + 79;
        parityToggle = i % 128;
        int i1 = paritySeed + 53;
        parityToggle = i1 % 128;
        return true;
    }

    /**
     * Always returns true and only advances parityToggle.
     */
    public static boolean isFlagTwo() {
        int i = paritySeed + 103;
        parityToggle = i % 128;
        return true;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String chars, int[] codes, int offset, String bytes, Object[] out) {
        byte[] byteCodes = null;
        if (bytes != null) {
            int i1 = decodeSeed + 123;
            decodeToggle = i1 % 128;
            if (i1 % 2 == 0) {
                bytes.getBytes(StandardCharsets.ISO_8859_1);
                throw null;
            }
            byteCodes = bytes.getBytes(StandardCharsets.ISO_8859_1);
        }
        // Each path fills result from the start while reading its input from the end. The output
        // is therefore the input reversed, after each code is mapped through the table.
        char[] charCodes = chars != null ? chars.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] table = alphabet;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int i = 0; i < length; i++) {
                // XOR with a long followed by narrowing to char keeps only the low 16 bits.
                unmasked[i] = (char) (int) (table[i] ^ 0xf7c4303b78d1ea5cL);
            }
            table = unmasked;
        }
        int shift = (int) (charShift ^ 0xf7c4303b78d1ea5cL);
        if (useByteInput) {
            // Needs bytes to be non-null on this path, since its length sizes the result and sets
            // cursor.limit.
            char[] result = new char[cursor.limit = byteCodes.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int limit = cursor.limit;
                if (position >= limit) {
                    break;
                }
                limit--;
                // Position p reads input index limit-1-p, then shifts that code by offset to index
                // the table. With three codes, position 0 reads the last code.
                result[position] = (char) (table[byteCodes[limit - position] + offset] - shift);
                position++;
                cursor.position = position;
            }
            out[0] = new String(result);
            return;
        }
        if (useCharInput) {
            int i3 = decodeToggle + 55;
            decodeSeed = i3 % 128;
            char[] result = new char[cursor.limit = charCodes.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int limit = cursor.limit;
                if (position >= limit) {
                    break;
                }
                limit--;
                result[position] = (char) (table[charCodes[limit - position] - offset] - shift);
                position++;
                cursor.position = position;
            }
            out[0] = new String(result);
            return;
        }
        char[] result = new char[cursor.limit = codes.length];
        cursor.position = 0;
        while (true) {
            int position = cursor.position;
            int limit = cursor.limit;
            if (position >= limit) {
                break;
            }
            int i3 = decodeToggle + 73;
            decodeSeed = i3 % 128;
            if (i3 % 2 != 0) {
                limit--;
                result[position] = (char) (table[codes[limit >> position] << offset] + shift);
                position *= 1;
            } else {
                limit--;
                result[position] = (char) (table[codes[limit - position] - offset] - shift);
                position++;
            }
            cursor.position = position;
        }
        String decoded = new String(result);
        int i3 = decodeToggle + 35;
        decodeSeed = i3 % 128;
        out[0] = decoded;
    }

    /**
     * Returns false below API 34. Otherwise the result is the parity of paritySeed + 81, which is
     * true only when paritySeed is even.
     */
    public static boolean isSdkAtLeast34() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            int i1 = paritySeed + 85;
            parityToggle = i1 % 128;
            return false;
        }
        int i1 = paritySeed + 81;
        parityToggle = i1 % 128;
        return i1 % 2 != 0;
    }

    /**
     * A plain API 31 check; the counter writes do not affect the result.
     */
    public static boolean isSdkAtLeast31() {
        int i = paritySeed + 79;
        parityToggle = i % 128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int i2 = parityToggle + 69;
            paritySeed = i2 % 128;
            return true;
        }
        return false;
    }

    public static boolean isFlagThree() {
        int i = paritySeed + 39;
        parityToggle = i % 128;
        return true;
    }

    public static boolean isFlagFour() {
        int i = parityToggle + 71;
        paritySeed = i % 128;
        return true;
    }

    /**
     * A plain API 33 check; the counter writes do not affect the result.
     */
    public static boolean isSdkAtLeast33() {
        int i = parityToggle + 117;
        paritySeed = i % 128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int i2 = parityToggle + 7;
            paritySeed = i2 % 128;
            return true;
        }
        return false;
    }

    public static boolean isFlagFive() {
        int i = parityToggle + 93;
        paritySeed = i % 128;
        int i2 = parityToggle + 57;
        paritySeed = i2 % 128;
        return true;
    }

    /**
     * The first write to parityToggle is replaced. The result is whether paritySeed + 5 is odd,
     * which means true when paritySeed is even.
     */
    public static boolean isFlagSix() {
        int i = paritySeed + 111;
        parityToggle = i % 128;
        int i2 = paritySeed + 5;
        parityToggle = i2 % 128;
        return i2 % 2 != 0;
    }

    public static boolean isFlagSeven() {
        int i = parityToggle + 49;
        paritySeed = i % 128;
        return true;
    }

    /**
     * Returns false only when paritySeed + 93 is even and SDK_INT is below 71. Every other
     * combination returns true.
     */
    public static boolean isSdkAtLeast71() {
        int i = paritySeed + 93;
        parityToggle = i % 128;
        if (i % 2 == 0 && Build.VERSION.SDK_INT < 71) {
            int i1 = paritySeed + 5;
            parityToggle = i1 % 128;
            if (i1 % 2 == 0) {
                // always throws ArithmeticException
                int i2 = 51 / 0;
            }
            return false;
        }
        return true;
    }

    /**
     * A plain API 30 check, with a different counter updated in each branch.
     */
    public static boolean isSdkAtLeast30() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int i = paritySeed + 117;
            parityToggle = i % 128;
            return false;
        }
        int i = parityToggle + 71;
        paritySeed = i % 128;
        return true;
    }

    /**
     * Returns false when parityToggle + 71 is odd and SDK_INT is below 100. Otherwise the result
     * is the parity of paritySeed + 55, read from the value just written.
     */
    public static boolean isFlagEight() {
        int i = parityToggle + 71;
        paritySeed = i % 128;
        if (i % 2 != 0 && Build.VERSION.SDK_INT < 100) {
            return false;
        }
        int i2 = paritySeed + 55;
        parityToggle = i2 % 128;
        return i2 % 2 != 0;
    }

    public static boolean isFlagNine() {
        int i = parityToggle + 13;
        paritySeed = i % 128;
        int i2 = paritySeed + 55;
        parityToggle = i2 % 128;
        return true;
    }

    /**
     * Returns false when paritySeed + 91 is even and SDK_INT is below 70.
     */
    public static boolean isFlagTen() {
        int i = paritySeed + 91;
        parityToggle = i % 128;
        if (i % 2 == 0 && Build.VERSION.SDK_INT < 70) {
            return false;
        }
        int i1 = parityToggle + 113;
        paritySeed = i1 % 128;
        if (i1 % 2 != 0) {
            // always throws ArithmeticException
            int i2 = 31 / 0;
        }
        return true;
    }

    /**
     * The result depends on paritySeed as it was just rewritten from parityToggle, so it changes
     * as other queries advance the counters.
     */
    public static boolean isFlagEleven() {
        int i = parityToggle + 17;
        paritySeed = i % 128;
        int i2 = paritySeed + 35;
        parityToggle = i2 % 128;
        return i2 % 2 != 0;
    }

    // Checks a secure setting whose name is decoded at runtime.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasSecureSetting(Context context) {
        // The settings lookup runs only when parityToggle + 95 is even.
        int i = parityToggle + 95;
        paritySeed = i % 128;
        if (i % 2 == 0) {
            // isFlagNine always returns true, so the integer read below is the branch taken.
            boolean flag = isFlagNine();
            boolean enabled = false;
            if (flag) {
                int settingValue;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    // The offset passed to decode is computed from a ViewConfiguration value at
                    // call time.
                    int i2 = 127 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] out = new Object[1];
                    decode(null, null, i2, "", out);
                    // A missing key throws SettingNotFoundException, which is caught and treated
                    // as 0, so the result is false.
                    settingValue = Settings.Secure.getInt(contentResolver, ((String) out[0]).intern());
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    settingValue = 0;
                }
                // A non-zero setting yields true only if parityToggle + 75 is also even; otherwise
                // the method returns false even though the setting is set.
                if (settingValue != 0) {
                    int i2 = parityToggle + 75;
                    paritySeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        enabled = true;
                    }
                }
                return enabled;
            }
            ContentResolver contentResolver = context.getContentResolver();
            int i1 = 126 - ExpandableListView.getPackedPositionChild(0L);
            Object[] out = new Object[1];
            decode(null, null, i1, "", out);
            // Reads the setting as a string, and any non-empty value counts as present. A missing
            // key gives null, which TextUtils.isEmpty treats as empty.
            if (!TextUtils.isEmpty(Settings.Secure.getString(contentResolver, ((String) out[0]).intern()))) {
                int i2 = paritySeed + 91;
                parityToggle = i2 % 128;
                return true;
            }
            return false;
        }
        isFlagNine();
        throw null;
    }
}
