/*
 * Holds a network-style entry (host, path, name, label, tag) plus two byte arrays, and builds
 * strings from them. The constructor and setSeed each pass a byte array to a static method found
 * by reflection and cached in ClassResolver.methodCache, keeping the results as suffix and prefix.
 * buildPrefixed and buildSuffixed join those strings with a decoded separator and the matching
 * length. The static decoders rebuild strings from tableA and tableB, which initTables fills.
 * Static counters are shared by every instance and stepped on each call, and getPrefix and
 * buildSuffixed branch on their parity; until setSeed runs, prefix is null and lengthB is -1.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.RangeCursor;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AddressEntry {
    /**
     * Constructor argument whose reflective formatting becomes suffix.
     */
    private byte[] data;

    private String host;

    private String label;

    /**
     * Appended by buildSuffixed; the constructor sets it to -1 before storing the argument.
     */
    private int lengthA;

    /**
     * Stays -1 until setSeed assigns it, and is appended by buildPrefixed.
     */
    private int lengthB;

    private String name;

    private int offset;

    private String path;

    /**
     * Null until setSeed stores the formatted seed bytes.
     */
    private String prefix;

    private byte[] seedBytes;

    private String suffix;

    private String tag;

    /**
     * Result of the reflective call on the name; the second call overwrites the first.
     */
    private String resolved;

    /**
     * Parity counters that only decodeString and decodeWithKey update; their parity picks branches
     * inside those decoders.
     */
    private static int rotationB = 1;

    private static int rotationA;

    /**
     * Parity counters that the instance methods and the static block update; getPrefix and
     * buildSuffixed choose their outcome from these.
     */
    private static int stateB;

    /**
     * Filled by initTables and XORed character by character at decode time into a fresh array, so
     * the stored table never changes.
     */
    private static char[] tableA;

    private static char[] tableB;

    /**
     * Combined with a fixed long in decodeWithKey to form the subtraction mask.
     */
    private static int xorKey;

    /**
     * Flags read by decodeWithKey to choose its branch; useMode1 is checked first.
     */
    private static boolean reversed;

    private static boolean useMode1;

    private static int stateA;

    /**
     * Runs three reflective static calls through the shared cache: the first on a decoded name,
     * the second on the name argument, and the third on data, which becomes suffix. Any failure is
     * rethrown unchanged through sneakyThrow.
     */
    public AddressEntry(String host, String path, String name, byte[] data, int lengthA, int offset, String label, String tag) throws UnknownHostException {
        try {
            Object[] args = new Object[1];
            decodeString("", new int[0], false, args);
            String initialName = this.name = ((String) args[0]).intern();
            Map<Integer, Object> cache;
            String resolvedName;
            try {
                Object[] callArgs = {initialName};
                // The cache is keyed by fixed ints, so a Method is looked up once and then reused
                // by every instance.
                cache = ClassResolver.methodCache;
                Object method = cache.get(-1666943031);
                if (method == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The three loadClass arguments come from platform calls on zero or empty
                    // input and work out to 28, 5997 and 62190 here, the same as at the other
                    // lookup sites. invoke with a null receiver requires the method to be static.
                    method = ((Class<?>) ClassResolver.loadClass(29 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), View.resolveSizeAndState(0, 0, 0) + 5997, (char) (ExpandableListView.getPackedPositionChild(0L) + 62191))).getDeclaredMethod("ResultCallback", String.class);
                    cache.put(-1666943031, method);
                }
                resolvedName = (String) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                // Reflection wraps the target's exception in InvocationTargetException, so
                // unwrapping the cause lets the caller see the real error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.resolved = resolvedName;
            // lengthB keeps this -1 until setSeed runs.
            this.lengthA = -1;
            this.lengthB = -1;
            this.offset = offset;
            this.label = label;
            this.tag = tag;
            this.host = host;
            this.path = path;
            this.name = name;
            try {
                Object[] callArgs = {name};
                Object method = cache.get(-1666943031);
                if (method == null) {
                    method = ((Class<?>) ClassResolver.loadClass(28 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.indexOf("", "") + 5997, (char) (TextUtils.getTrimmedLength("") + 62190))).getMethod("ResultCallback", String.class);
                    cache.put(-1666943031, method);
                }
                resolvedName = (String) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.resolved = resolvedName;
            this.lengthA = lengthA;
            this.data = data;
            String formatted;
            try {
                Object[] callArgs = {data};
                Object method = cache.get(-1071043456);
                if (method == null) {
                    // Same class arguments as above, but a different method and cache key, which
                    // setSeed shares.
                    method = ((Class<?>) ClassResolver.loadClass(28 - (KeyEvent.getMaxKeyCode() >> 16), Color.red(0) + 5997, (char) (Gravity.getAbsoluteGravity(0, 0) + 62190))).getMethod("setX", byte[].class);
                    cache.put(-1071043456, method);
                }
                formatted = (String) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.suffix = formatted;
        } catch (Throwable undeclared) {
            // Lets checked exceptions from the reflective calls escape without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    public final String getLabel() {
        // The counter steps do not affect the returned label.
        int k = stateB + 3;
        stateA = k % 128;
        int k1 = k % 2;
        String label = this.label;
        k = stateB + 17;
        stateA = k % 128;
        k1 = k % 2;
        return label;
    }

    /**
     * Concatenates prefix, a decoded separator and lengthB. Before setSeed runs, the result is
     * "null", then the separator, then "-1".
     */
    public final String buildPrefixed() {
        Object[] args = new Object[1];
        decodeString("", new int[0], false, args);
        String result = this.prefix + ((String) args[0]).intern() + this.lengthB;
        int k = stateA + 99;
        stateB = k % 128;
        int k1 = k % 2;
        return result;
    }

    /**
     * Returns only when stateB + 59 is odd, that is when stateB is even. Right after class
     * initialisation stateB is 0, giving 59, so the string is returned and stateA becomes 59; an
     * odd stateB reaches throw null, which raises NullPointerException.
     */
    public final String buildSuffixed() {
        Object[] args = new Object[1];
        decodeString("", new int[0], false, args);
        String result = this.suffix + ((String) args[0]).intern() + this.lengthA;
        int k = stateB + 59;
        stateA = k % 128;
        if (k % 2 != 0) return result;
        throw null;
    }

    public final String getPrefix() {
        // Needs stateA odd. After class initialisation stateA is 99, so k is 122, stateB becomes
        // 122 and stateA becomes (122 + 11) % 128 = 5 before prefix is returned.
        int k = stateA + 23;
        stateB = k % 128;
        if (k % 2 == 0) {
            String prefix = this.prefix;
            int k1 = stateB + 11;
            stateA = k1 % 128;
            int k2 = k1 % 2;
            return prefix;
        }
        throw null;
    }

    /**
     * Returns true only when name differs, ignoring case, from both decoded strings. A null name
     * throws NullPointerException, because name is the receiver of equalsIgnoreCase.
     */
    public final boolean isNameChanged() {
        String name = this.name;
        Object[] args = new Object[1];
        decodeString("", new int[0], false, args);
        if (!name.equalsIgnoreCase(((String) args[0]).intern())) {
            int i = stateA + 105;
            stateB = i % 128;
            int i2 = i % 2;
            String name1 = this.name;
            // normalizeMetaState(0) is 0, so the key passed to decodeWithKey is 127.
            int key = KeyEvent.normalizeMetaState(0) + 127;
            Object[] objArr2 = new Object[1];
            decodeWithKey(key, null, null, "", objArr2);
            if (!name1.equalsIgnoreCase(((String) objArr2[0]).intern())) {
                return true;
            }
        }
        int i8 = stateB + 91;
        stateA = i8 % 128;
        int i9 = i8 % 2;
        return false;
    }

    /**
     * Stores lengthB and the seed bytes, then formats the bytes with the same cached method id the
     * constructor uses for data, and keeps the result as prefix for buildPrefixed and getPrefix.
     */
    public final void setSeed(byte[] seedBytes, int lengthB) throws UnknownHostException {
        try {
            int i = stateA + 17;
            stateB = i % 128;
            int i1 = i % 2;
            this.lengthB = lengthB;
            this.seedBytes = seedBytes;
            String formatted;
            try {
                Object[] callArgs = {seedBytes};
                Map<Integer, Object> cache = ClassResolver.methodCache;
                Object method = cache.get(-1071043456);
                if (method == null) {
                    // These arguments also work out to 28, 5997 and 62190.
                    method = ((Class<?>) ClassResolver.loadClass(28 - TextUtils.getOffsetBefore("", 0), 5997 - (KeyEvent.getMaxKeyCode() >> 16), (char) (62190 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))).getDeclaredMethod("setX", byte[].class);
                    cache.put(-1071043456, method);
                }
                formatted = (String) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.prefix = formatted;
            int i2 = stateA + 87;
            stateB = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a slice of tableA described by indices into out[0].
    private static void decodeString(String encoded, int[] indices, boolean reverse, Object[] out) {
        byte[] keyBytes = null;
        // The bytes of encoded act as per-position flags in the mixing loop, so they must be at
        // least length long.
        if (encoded != null) {
            int g = rotationA + 75;
            rotationB = g % 128;
            keyBytes = encoded.getBytes(StandardCharsets.ISO_8859_1);
            if (g % 2 == 0) {
                int failure = 9 / 0;
            }
        }
        IndexHolder foreground = new IndexHolder();
        // The indices layout is start, length, shift, rotate, and the array must hold at least
        // four entries.
        int start = indices[0];
        int length = indices[1];
        int shift = indices[2];
        int rotate = indices[3];

        char[] source = tableA;
        if (source != null) {
            int g = rotationA + 33;
            rotationB = g % 128;
            int g1 = g % 2;
            int length1 = source.length;
            char[] converted = new char[length1];
            int i = rotationA + 117;
            rotationB = i % 128;
            int i1 = i % 2;
            for (int i3 = 0; i3 < length1; i3++) {
                g = rotationA + 45;
                rotationB = g % 128;
                g1 = g % 2;
                // Casting to char keeps only the low 16 bits of the XOR with the long constant.
                converted[i3] = (char) (int) (source[i3] ^ 0x2b3b24befd76cdffL);
            }
            source = converted;
        }

        char[] chars = new char[length];
        // Copies the slice from start to start + length of the converted table.
        System.arraycopy(source, start, chars, 0, length);
        if (keyBytes != null) {
            char[] mixed = new char[length];
            foreground.index = 0;
            char prev = 0;
            while (true) {
                int i = foreground.index;
                if (!(i < length)) break;
                // Each output is twice the input, plus 1 when the flag byte is 1, minus the
                // previous output. For example, 97 with flag 1 and previous 0 gives 195; the next
                // 97 with flag 0 gives 194 - 195, which wraps to char 65535.
                if (keyBytes[i] == 1) {
                    mixed[i] = (char) (chars[i] * 2 + 1 - prev);
                    int i2 = rotationA + 85;
                    rotationB = i2 % 128;
                    int i3 = i2 % 2;
                } else {
                    mixed[i] = (char) (chars[i] * 2 - prev);
                }
                prev = mixed[i];
                i++;
                foreground.index = i;
            }
            chars = mixed;
        }

        if (rotate > 0) {
            int i4 = rotationB + 21;
            rotationA = i4 % 128;
            if (i4 % 2 != 0) {
                char[] tmp = new char[length];
                System.arraycopy(chars, 0, tmp, 1, length);
                System.arraycopy(tmp, 1, chars, length * rotate, rotate);
                System.arraycopy(tmp, rotate, chars, 1, length >>> rotate);
            } else {
                // Rotates left by rotate. With length 5 and rotate 2, "abcde" puts "ab" at
                // positions 3 to 4 and "cde" at 0 to 2, giving "cdeab".
                char[] tmp = new char[length];
                System.arraycopy(chars, 0, tmp, 0, length);
                int split = length - rotate;
                System.arraycopy(tmp, 0, chars, split, rotate);
                System.arraycopy(tmp, rotate, chars, 0, split);
            }
        }

        if (reverse) {
            // Builds a reversed copy, so chars[length - 1] becomes the first character.
            char[] flipped = new char[length];
            foreground.index = 0;
            while (true) {
                int i7 = foreground.index;
                if (!(i7 < length)) break;
                int i5 = rotationB + 9;
                rotationA = i5 % 128;
                int i6 = i5 % 2;
                flipped[i7] = chars[length - i7 - 1];
                i7 += 1;
                foreground.index = i7;
            }
            chars = flipped;
        }

        if (shift > 0) {
            int i4 = rotationA + 51;
            rotationB = i4 % 128;
            // The parity decides whether adjustment starts at index 0 or 1. Each later step either
            // right-shifts or subtracts by shift, depending on the rotationB parity at that step.
            if (i4 % 2 != 0) {
                foreground.index = 0;
            } else {
                foreground.index = 1;
            }
            while (true) {
                int i7 = foreground.index;
                if (i7 >= length) break;
                int i9 = rotationB + 63;
                rotationA = i9 % 128;
                if (i9 % 2 != 0) {
                    chars[i7] >>= indices[2];
                } else {
                    chars[i7] -= indices[2];
                }
                i7++;
                foreground.index = i7;
            }
        }

        out[0] = new String(chars);
    }

    // Decodes characters looked up in tableB, read in reverse order from keyStr, packed or indices, into out[0].
    private static void decodeWithKey(int key, int[] indices, String packed, String keyStr, Object[] out) {
        // keyStr, packed and indices feed different branches, so only the input that the chosen
        // branch uses must be non-null.
        byte[] keyBytes = keyStr != null ? keyStr.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] textChars = packed != null ? packed.toCharArray() : null;
        RangeCursor foreground = new RangeCursor();
        char[] table = tableB;

        if (table != null) {
            int i = rotationA + 117;
            rotationB = i % 128;
            int length = table.length;
            char[] converted = new char[length];
            int i2 = 0;
            while (i2 < length) {
                int i3 = rotationB + 63;
                rotationA = i3 % 128;
                if (i3 % 2 == 0) {
                    converted[i2] = (char) (int) (table[i2] ^ 0xf7c4303b78d1ea5cL);
                    i2++;
                    continue;
                }
                converted[i2] = (char) (int) (table[i2] ^ 0xf7c4303b78d1ea5cL);
                i2 += 0;
            }
            table = converted;
        }
        // Only the low 32 bits of the long survive the int cast before being XORed with xorKey.
        int mask = (int) (0xf7c4303b78d1ea5cL ^ xorKey);

        // initTables is the only place that assigns useMode1, and it sets it to true, so this
        // branch is the one taken.
        if (useMode1) {
            char[] result = new char[foreground.count = keyBytes.length];
            foreground.position = 0;
            int i = rotationA + 89;
            rotationB = i % 128;
            int i1 = i % 2;
            while (true) {
                int x = foreground.position;
                int y = foreground.count;
                if (!(x < y)) break;
                int i2 = rotationA + 25;
                rotationB = i2 % 128;
                if (i2 % 2 != 0) {
                    // Reads the key bytes from the last one backward, offset by key. Bytes are
                    // signed in Java, so an ISO-8859-1 byte above 127 gives a negative index
                    // unless key lifts it.
                    result[x] = (char) (table[keyBytes[y - x - 1] + key] - mask);
                    x++;
                } else {
                    result[x] = (char) (table[keyBytes[(y >>> 1) / x] % key] - mask);
                    x--;
                }
                foreground.position = x;
            }
            out[0] = new String(result);
            return;
        }
        // Same back-to-front lookup over packed characters, but subtracting key instead of adding
        // it.
        if (reversed) {
            char[] result = new char[foreground.count = textChars.length];
            foreground.position = 0;
            while (true) {
                int x = foreground.position;
                int y = foreground.count;
                if (!(x < y)) break;
                int i = rotationB + 105;
                rotationA = i % 128;
                int i1 = i % 2;
                result[x] = (char) (table[textChars[y - x - 1] - key] - mask);
                x++;
                foreground.position = x;
            }
            out[0] = new String(result);
            return;
        }
        // The fallback reads indices back to front; it needs indices to be non-null.
        char[] result = new char[foreground.count = indices.length];
        foreground.position = 0;
        while (true) {
            int x = foreground.position;
            int y = foreground.count;
            if (!(x < y)) break;
            result[x] = (char) (table[indices[y - x - 1] - key] - mask);
            foreground.position = x + 1;
        }
        out[0] = new String(result);
    }

    static {
        // Afterwards stateA becomes (0 + 99) % 128 = 99, because stateB still holds its default 0.
        stateA = 1;
        initTables();
        android.os.Process.getElapsedCpuTime();
        Color.argb(0, 0, 0, 0);
        Color.alpha(0);
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.lastIndexOf("", '0');
        TextUtils.indexOf("", "", 0);
        Color.alpha(0);
        android.os.Process.myTid();
        ViewConfiguration.getScrollBarSize();
        int i = stateB + 99;
        stateA = i % 128;
        int i1 = i % 2;
    }

    /**
     * The unchecked cast to an erased T lets callers write throw sneakyThrow(t), so the compiler
     * treats the call as a throw without a checked declaration.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Public and assigns every table and flag, so calling it again replaces what the decoders
     * read.
     */
    public static void initTables() {
        tableA = new char[]{};
        useMode1 = true;
        tableB = new char[]{};
        xorKey = 2027023078;
        reversed = true;
    }
}
