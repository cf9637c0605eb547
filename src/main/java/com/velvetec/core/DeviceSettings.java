/*
 * Builds a snapshot of five device setting strings, three from Settings.Global, one from
 * Settings.System and one from Settings.Secure, through the static factory create, which is the
 * only code that fills the private fields. Each setting key and each report message is built at
 * run time by decodeString from the static key table, seed and mode flags, and is written into a
 * one-element array. Reports go to static methods looked up by reflection through
 * ClassResolver.loadClass and kept in ClassResolver.methodCache under fixed integer ids, so each
 * lookup runs only on a cache miss. Checked throwables leave both static methods unchecked through
 * sneakyThrow.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.LoopCursor;
import com.velvetec.util.DependenciesNotFoundException;

import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceSettings {
    /**
     * When true, decodeString reads the ISO-8859-1 bytes of s; when false, reverseOrder chooses
     * between the chars of str and the order array.
     */
    private static boolean useDirectTable = true;
    /**
     * Each decodeString call XORs this table into a fresh copy, so the static array itself is
     * never changed.
     */
    private static char[] keyChars = {};
    /**
     * XORed with the same long constant and cut to int, this gives the shift subtracted from every
     * table entry during decoding.
     */
    private static int keySeed = 2027022910;
    private static boolean reverseOrder = true;
    /**
     * These fields keep their default null unless create reaches the isSupported branch, and
     * Settings getString also yields null for a key that is absent.
     */
    private String globalSettingA;
    private String globalSettingB;
    private String globalSettingC;
    private String secureSetting;
    private String systemSetting;

    /**
     * Returns null for a null context, when isSupported is false, and after an Exception has been
     * reported; it returns a filled instance only on the isSupported branch.
     */
    @Nullable
    public static DeviceSettings create(Context context) {
        try {
            if (context == null) {
                Object[] decoded = new Object[1];
                // View.getDefaultSize(0, 0) is 0, so the offset passed here is 127.
                decodeString(null, null, View.getDefaultSize(0, 0) + 127, "", decoded);
                String message = ((String) decoded[0]).intern();
                // Reports through a reflectively resolved method, cached by id.
                try {
                    Object[] args = {message};
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    // On a miss, the method is resolved once and stored under this id; later calls
                    // skip the class lookup.
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // getMirror('0') returns '0' (48), giving 43, and -16771426 minus
                        // Color.rgb(0,0,0) (-16777216) gives 5790, so the class arguments are (43,
                        // 5790, 0), the same values the lookups at 77 and 125 produce.
                        method = ((Class) ClassResolver.loadClass(AndroidCharacter.getMirror('0') - 5,
                                -16771426 - Color.rgb(0, 0, 0),
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                .getMethod("setX", String.class);
                        cache.put(-2037345944, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's exceptions in InvocationTargetException, so
                    // the cause is rethrown to surface the reporter's own failure; without a cause
                    // the reflective error itself propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return null;
            }
            try {
                long uptime = SystemClock.uptimeMillis();
                Object[] decoded = new Object[1];
                // uptimeMillis is positive, so the sign term is 1 and the offset is 127.
                decodeString(null, null, 128 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), "", decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    // The slots follow the getMethod signature, boolean first and then String;
                    // swapping them would make invoke fail with IllegalArgumentException.
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    Object method = cache.get(525277295);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // getCapsMode with a zero mode mask returns 0, positive scroll friction
                        // adds 1 to make 5789 into 5790, and lastIndexOf on an empty string
                        // returns -1, which makes the char 0.
                        method = ((Class) ClassResolver.loadClass(43 - TextUtils.getCapsMode("", 0, 0),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5789,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                .getMethod("setY", boolean.class, String.class);
                        cache.put(525277295, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // When this is false, nothing is read and control falls through to the final
                // return null.
                if (DependenciesNotFoundException.isSupported()) {
                    ContentResolver cr = context.getContentResolver();
                    DeviceSettings settings = new DeviceSettings();
                    Object[] objArr1 = new Object[1];
                    // Each key gets its own offset from a platform call, and that offset selects
                    // which table entries the decoded key uses.
                    decodeString(null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", objArr1);
                    settings.globalSettingA = Settings.Global.getString(cr, ((String) objArr1[0]).intern());
                    Object[] objArr2 = new Object[1];
                    decodeString(null, null, 127 - (android.os.Process.myTid() >> 22), "", objArr2);
                    settings.globalSettingB = Settings.Global.getString(cr, ((String) objArr2[0]).intern());
                    Object[] objArr3 = new Object[1];
                    decodeString(null, null, TextUtils.getCapsMode("", 0, 0) + 127, "", objArr3);
                    settings.globalSettingC = Settings.Global.getString(cr, ((String) objArr3[0]).intern());
                    Object[] objArr4 = new Object[1];
                    decodeString(null, null, 127 - View.combineMeasuredStates(0, 0), "", objArr4);
                    settings.systemSetting = Settings.System.getString(cr, ((String) objArr4[0]).intern());
                    Object[] objArr5 = new Object[1];
                    decodeString(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, "", objArr5);
                    settings.secureSetting = Settings.Secure.getString(cr, ((String) objArr5[0]).intern());
                    return settings;
                }
            } catch (Exception e) {
                // The message offset here repeats the expression used for the second global key.
                Object[] decoded = new Object[1];
                decodeString(null, null, 127 - (android.os.Process.myTid() >> 22), "", decoded);
                String message = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // The order matches (Throwable, boolean, String, Object[]); messageArgs holds
                    // e.getMessage(), which may be null.
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map<Integer, Object> cache = ClassResolver.methodCache;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                        method = ((Class) ClassResolver.loadClass(43 - TextUtils.indexOf("", "", 0, 0),
                                Color.argb(0, 0, 0, 0) + 5790,
                                (char) TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Any throwable, including one rethrown from a reporter, leaves create unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final String getGlobalSettingA() {
        return this.globalSettingA;
    }

    public final String getGlobalSettingB() {
        return this.globalSettingB;
    }

    public final String getGlobalSettingC() {
        return this.globalSettingC;
    }

    public final String getSystemSetting() {
        return this.systemSetting;
    }

    public final String getSecureSetting() {
        return this.secureSetting;
    }

    // Decodes an obfuscated string into ret[0] using the key table, reading the input back to front.
    private static void decodeString(String str, int[] order, int M, String s, Object[] ret) {
        try {
            // ISO-8859-1 turns each char into one signed byte, so a char such as 0xC8 becomes -56
            // and with M = 127 indexes entry 71.
            byte[] bytes = s != null ? s.getBytes("ISO-8859-1") : null;
            char[] text = str != null ? str.toCharArray() : null;
            LoopCursor cursor = new LoopCursor();
            char[] keyChars = DeviceSettings.keyChars;
            if (keyChars != null) {
                char[] cArr = new char[keyChars.length];
                for (int i = 0; i < keyChars.length; i++) {
                    // A char XOR a long is a long, and the casts keep only its low 16 bits; for
                    // example 0x41 ^ 0xEA5C gives 0xEA1D.
                    cArr[i] = (char) (int) (keyChars[i] ^ 0xf7c4303b78d1ea5cL);
                }
                keyChars = cArr;
            }
            int shift = (int) (0xf7c4303b78d1ea5cL ^ keySeed);
            if (!useDirectTable) {
                if (reverseOrder) {
                    // This path needs a non-null str; the other non-table path needs a non-null
                    // order array.
                    char[] cArr = new char[cursor.length = text.length];
                    for (cursor.position = 0; cursor.position < cursor.length; cursor.position++) {
                        // Input is read from the end, so with length 3 position 0 reads text[2];
                        // the char minus M is the table index.
                        cArr[cursor.position] = (char) (keyChars[text[(cursor.length - 1) - cursor.position] - M] - shift);
                    }
                    ret[0] = new String(cArr);
                    return;
                }
                char[] cArr = new char[cursor.length = order.length];
                for (cursor.position = 0; cursor.position < cursor.length; cursor.position++) {
                    cArr[cursor.position] = (char) (keyChars[order[(cursor.length - 1) - cursor.position] - M] - shift);
                }
                ret[0] = new String(cArr);
                return;
            }
            char[] cArr = new char[cursor.length = bytes.length];
            for (cursor.position = 0; cursor.position < cursor.length; cursor.position++) {
                // Unlike the two char paths, the byte path adds M to the input value rather than
                // subtracting it.
                cArr[cursor.position] = (char) (keyChars[bytes[(cursor.length - 1) - cursor.position] + M] - shift);
            }
            ret[0] = new String(cArr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and is not verified at run time, and the RuntimeException
        // return type lets callers write throw sneakyThrow(...) so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}
