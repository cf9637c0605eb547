/*
 * Collects three device metrics into one instance: total RAM, total bytes of the default storage
 * volume, and the GL ES version string from the device configuration. fromContext builds that
 * instance once and keeps it in a static field. Later calls return it without looking at their
 * Context. Service names and log messages are built at runtime by decodeString. Diagnostic calls
 * go through static methods that are resolved by reflection and kept in ReflectionCache.methods
 * under integer keys. The static counters cursorA to cursorD are shared mutable state that most
 * methods read and update.
 */
package com.velvetec.core;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.support.annotation.Nullable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeState;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Class implementation contains device information metadata.
 */
public final class DeviceInfo {

    /**
     * Total RAM in bytes, copied from MemoryInfo.totalMem. It stays 0 when ActivityManager is
     * unavailable or DeviceCapabilities.hasTotalMemory() returns false.
     */
    private long totalMemory;
    /**
     * Total bytes of StorageManager.UUID_DEFAULT. It stays 0 when hasStorageStats() is false or
     * the storage stats service lookup returns null.
     */
    private long totalStorage;
    /**
     * Stays null when ActivityManager is unavailable or getDeviceConfigurationInfo() returns null.
     */
    private String glEsVersion;

    /**
     * Assigned only at the end of a successful build. A null-context call or a failed build leaves
     * it unset, so the next call tries again from scratch.
     */
    private static DeviceInfo cachedInstance;

    /**
     * Factory method creates an instance of the class, caches it and returns it.
     *
     * @param context used to get system services
     * @return the cached or newly built instance, or null if the context is null or reading fails
     */
    @Nullable
    public static DeviceInfo fromContext(Context context) {
        // The outer try sends every throwable, including checked ones rethrown from reflective
        // calls, through sneakyThrow so the method needs no throws clause.
        try {
            int i = cursorC + 111;
            int i1 = i % 128;
            cursorD = i1;
            int i2 = i % 2;
            // The cache is checked before the context. Once an instance exists, even a call with a
            // null context gets that instance instead of null.
            DeviceInfo cached = cachedInstance;
            if (cached != null) {
                i1 += 41;
                int i3 = cursorC = i1 % 128;
                int i4 = i1 % 2;
                int i5 = i3 + 79;
                cursorD = i5 % 128;
                int i6 = i5 % 2;
                return cached;
            }
            // With no instance cached and no context, a decoded message is passed to the cached
            // setX(String) method and null is returned. Nothing is cached.
            if (context == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int i3 = 15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                int i4 = 96 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                int i5 = 50 - TextUtils.getOffsetBefore("", 0);
                Object[] decoded = new Object[1];
                decodeString(false, i3, "", i4, i5, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    // Method objects are memoised by integer key. The first miss resolves the
                    // class through ReflectionCache.loadClass and getMethod, and later calls reuse
                    // the stored Method.
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int i6 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 42;
                        int i7 = View.resolveSizeAndState(0, 0, 0) + 5790;
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(i6, i7,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("setX", String.class);
                        cache.put(-2037345944, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable invokeError) {
                    // When the invoked method threw, its own exception is rethrown instead of the
                    // reflective wrapper around it. A throwable without a cause goes out
                    // unchanged.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            // Any Exception raised while building, including one rethrown from a reflective call,
            // lands in the catch below. That catch logs the exception and returns null. Errors
            // skip it and reach the outer handler.
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
                int i4 = KeyEvent.getDeadChar(0, 0) + 100;
                int i5 = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] decoded = new Object[1];
                decodeString(true, i3, "", i4, i5, decoded);
                String text = ((String) decoded[0]).intern();
                Map<Integer, Object> cache;
                try {
                    // The argument order matches setY(boolean, String): index 0 is Boolean.FALSE
                    // and index 1 is the decoded text.
                    Object[] args = new Object[2];
                    args[1] = text;
                    args[0] = Boolean.FALSE;
                    cache = com.velvetec.client.ReflectionCache.methods;
                    Object method = cache.get(525277295);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 42, KeyEvent.keyCodeFromString("") + 5790,
                                (char) TextUtils.getOffsetAfter("", 0))).getMethod("setY", boolean.class, String.class);
                        cache.put(525277295, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // A new instance starts with 0 for both longs and null for the version, and a
                // field keeps that value when its source is not read.
                DeviceInfo deviceInfo = new DeviceInfo();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] serviceName = new Object[1];
                decodeString(true, 6 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        "", 112 - TextUtils.getOffsetAfter("", 0),
                        8 - Color.argb(0, 0, 0, 0), serviceName);
                // The system service name is produced by decodeString; if getSystemService returns
                // null, the else branch below runs instead of a cast failure.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) serviceName[0])
                        .intern());
                if (activityManager != null) {
                    // totalMem is read only when this capability check passes; otherwise
                    // totalMemory keeps its default 0 even though the service exists.
                    if (com.velvetec.util.DeviceCapabilities.hasTotalMemory()) {
                        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memInfo);
                        deviceInfo.totalMemory = memInfo.totalMem;
                    }
                    ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                    if (configurationInfo != null) {
                        deviceInfo.glEsVersion = configurationInfo.getGlEsVersion();
                        int i6 = cursorD + 23;
                        cursorC = i6 % 128;
                        int i7 = i6 % 2;
                    }
                } else {
                    // With no ActivityManager, a decoded warning goes to isNeedRetry(String).
                    // Memory and GL fields keep their defaults, and the build still goes on to
                    // storage and caching.
                    int i6 = 42 - MotionEvent.axisFromString("");
                    int i7 = 98 - View.getDefaultSize(0, 0);
                    int i8 = 44 - TextUtils.indexOf("", "");
                    Object[] decodedWarning = new Object[1];
                    decodeString(false, i6, "", i7, i8, decodedWarning);
                    String warning = ((String) decodedWarning[0]).intern();
                    try {
                        Object[] args = {warning};
                        // This reuses the cache map assigned in the setY step above, so all
                        // lookups in this build share the same ReflectionCache.methods map.
                        Object method = cache.get(1175808230);
                        if (method == null) {
                            method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43 - Color.red(0),
                                    5790 - View.resolveSizeAndState(0, 0, 0), (char) Color.red(0)))
                                    .getMethod("isNeedRetry", String.class);
                            cache.put(1175808230, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                // Storage is read only when hasStorageStats() passes. Otherwise totalStorage stays
                // 0 and the instance is still cached.
                if (com.velvetec.util.DeviceCapabilities.hasStorageStats()) {
                    int i6 = cursorC + 69;
                    cursorD = i6 % 128;
                    int i7 = i6 % 2;
                    int i8 = 5 - Drawable.resolveOpacity(0, 0);
                    int i9 = TextUtils.indexOf("", '0') + 113;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i10 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11;
                    Object[] storageServiceName = new Object[1];
                    decodeString(false, i8, "", i9, i10, storageServiceName);
                    StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(
                            ((String) storageServiceName[0]).intern());
                    // A missing storage stats service is only logged. The partly filled instance
                    // is still cached and returned.
                    if (storageStatsManager == null) {
                        int i11 = ImageFormat.getBitsPerPixel(0) + 5;
                        int i12 = 99 - (ViewConfiguration.getTouchSlop() >> 8);
                        int i13 = 48 - KeyEvent.normalizeMetaState(0);
                        Object[] decodedWarning = new Object[1];
                        decodeString(true, i11, "", i12, i13, decodedWarning);
                        String warning = ((String) decodedWarning[0]).intern();
                        try {
                            Object[] args = {warning};
                            Object method = cache.get(1175808230);
                            if (method == null) {
                                method = ((Class) com.velvetec.client.ReflectionCache.loadClass(
                                        AndroidCharacter.getMirror('0') - 5, 5790 - View.combineMeasuredStates(0, 0),
                                        (char) View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("isNeedRetry", String.class);
                                cache.put(1175808230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    } else {
                        // getTotalBytes can throw IOException. That goes to the Exception handler
                        // below, so the whole build returns null and nothing is cached.
                        deviceInfo.totalStorage = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                    }
                }
                // The instance is published only after every read has finished, so the static
                // field never holds a half-built object from this path.
                cachedInstance = deviceInfo;
                return deviceInfo;
            } catch (Exception e) {
                // Failure path: a decoded message is built here and handed, together with the
                // exception, to the four-argument logging method.
                int i3 = 12 - TextUtils.getOffsetAfter("", 0);
                int i4 = TextUtils.indexOf("", '0', 0, 0) + 99;
                int i5 = 47 - (android.os.Process.myTid() >> 22);
                Object[] decoded = new Object[1];
                decodeString(false, i3, "", i4, i5, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // The arguments match setX(Throwable, boolean, String, Object[]). They are the
                    // caught exception, FALSE, the decoded message, and a one-element array
                    // holding e.getMessage(), which may be null.
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(Color.argb(0, 0, 0, 0) + 43,
                                5790 - View.getDefaultSize(0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
        } catch (Throwable thrown) {
            // The result of sneakyThrow is thrown only to satisfy the compiler; sneakyThrow itself
            // always throws the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * cursorA and cursorB are counters advanced by decodeString on each loop step and phase.
     */
    private static int cursorB = 0;
    private static int cursorA = 1;

    /**
     * Decodes an encoded string; the result is stored in out[0].
     */
    private static void decodeString(boolean reverse, int rotation, String encoded, int offset, int length, Object[] out) {
        // Preconditions: encoded must have at least length chars, and rotation must not exceed
        // length. Otherwise arraycopy or indexing throws. A null encoded with length above 0 fails
        // when the first char is read.
        Object source = encoded;
        if (encoded != null) {
            int i3 = cursorA + 41;
            cursorB = i3 % 128;
            int i4 = i3 % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        DecodeState state = new DecodeState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            int index = state.index;
            int i3 = cursorA + 79;
            cursorB = i3 % 128;
            int i4 = i3 % 2;
            // Each output char is the input char plus offset, minus the int cast of keyValue XORed
            // with a fixed long. For example, input 'A' (65) with offset 3 and a subtrahend of 1
            // gives 'C' (67).
            result[index] = (char) ((result[index] = (char) ((state.current = chars[index]) + offset))
                    - (int) (keyValue ^ 0x855fcffe0e3e31b3L));
            index++;
            state.index = index;
        }
        // Rotates left by rotation positions. For example, length 5 and rotation 2 turn [a b c d
        // e] into [c d e a b]: copy[0..1] moves to result[3..4] and copy[2..4] to result[0..2].
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int shift = state.shift;
            System.arraycopy(copy, 0, result, length - shift, shift);
            shift = state.shift;
            System.arraycopy(copy, shift, result, 0, length - shift);
            int i5 = cursorB + 37;
            cursorA = i5 % 128;
            int i6 = i5 % 2;
        }
        // Reversal runs after rotation, so with both flags set, [a b c d e] becomes [b a e d c].
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                int index = state.index;
                int i3 = cursorA + 21;
                cursorB = i3 % 128;
                if (i3 % 2 != 0) {
                    reversed[index] = result[length << index << 0];
                    index += 0;
                } else {
                    // Mirrors the position: with length 4, index 0 takes result[3] and index 3
                    // takes result[0].
                    reversed[index] = result[length - index - 1];
                    index++;
                }
                state.index = index;
            }
            result = reversed;
        }
        // The caller reads the string from out[0] and interns it before use.
        out[0] = new String(result);
    }

    /**
     * cursorC and cursorD are advanced by fromContext and the getters.
     */
    private static int cursorC = 0;

    private static int cursorD = 1;

    /**
     * Combined with a fixed long constant in decodeString to form the value subtracted from each
     * char.
     */
    private static int keyValue = 238956976;

    /**
     * Returns the stored RAM total in bytes, 0 when it was not collected, and advances cursorC and
     * cursorD.
     */
    public final long getTotalMemory() {
        int i = cursorD + 9;
        int i1 = cursorC = i % 128;
        int i2 = i % 2;
        long totalMemory = this.totalMemory;
        int i3 = i1 + 61;
        cursorD = i3 % 128;
        if (i3 % 2 != 0) {
            return totalMemory;
        }
        int i4 = 69 / 0;
        return totalMemory;
    }

    /**
     * Returns the stored default-volume total in bytes, 0 when storage was not read or the service
     * was missing.
     */
    public final long getTotalStorage() {
        int i = cursorC + 27;
        cursorD = i % 128;
        int i2 = i % 2;
        long totalStorage = this.totalStorage;
        int i3 = cursorC + 119;
        cursorD = i3 % 128;
        int i4 = i3 % 2;
        return totalStorage;
    }

    /**
     * Returns the stored GL ES version string, null when no configuration info was available.
     */
    public final String getGlEsVersion() {
        int i = cursorC + 95;
        cursorD = i % 128;
        int i2 = i % 2;
        String glEsVersion = this.glEsVersion;
        int i3 = cursorC + 75;
        cursorD = i3 % 128;
        if (i3 % 2 != 0) {
            return glEsVersion;
        }
        throw null;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable leaves unchanged with its own type and stack trace.
        throw (T) thrown;
    }
}
