/*
 * Builds, once per process, a list of the device's media codecs and keeps a processed string form
 * of it. getInstance walks MediaCodecList and turns each codec into a JSON object holding its name
 * and its comma-joined supported types. It records the codec count, then passes the serialized
 * array through a method found by reflection and stores that method's string result. JSON keys and
 * other text come from decode, which reads the static table and key that init sets, so the static
 * initializer runs init first. Resolved methods are cached in ReflectionCache.methods under fixed
 * integer ids, and failures are reported through another reflected method.
 */
package com.velvetec.core;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.DecodeCounter;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public final class CodecInventory {
    private static int cursorA;
    private static int cursorB = 1;
    private static int opCounterA;
    /**
     * Singleton built lazily by getInstance; it stays null when the device reports no codecs or
     * when building fails, so the next call tries again.
     */
    private static CodecInventory instance;
    /**
     * Character table and key read by decode; both are assigned only in init.
     */
    private static char[] table;
    private static long key;
    private static int opCounterB;
    /**
     * Text returned by the reflected processing step for the codecs' JSON.
     */
    private String result;
    /**
     * Number of codecs MediaCodecList reported when the inventory was built.
     */
    private int count;

    static {
        opCounterB = 1;
        // Must run before any decode call, because decode reads table and key.
        init();
        ViewConfiguration.getMaximumFlingVelocity();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getMinimumFlingVelocity();
        int i = opCounterA + 51;
        opCounterB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Initialize
     */
    public static void init() {
        // Both values are constants, so calling init again leaves decode's output unchanged.
        key = -8540172647604928849L;
        table = new char[]{};
    }

    /*
     * Collects the name and supported types of every media codec on the device
     */
    @SuppressLint("NewApi")
    public static CodecInventory getInstance() {
        try {
            int i = opCounterB + 9;
            opCounterA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            // Only a call that finds no instance does the work; later calls return the cached
            // object without querying codecs again.
            if (instance == null) {
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    char c = (char) (57949 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int offset = View.MeasureSpec.makeMeasureSpec(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int size = 39 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] output = new Object[1];
                    decode(c, offset, size, output);
                    String registerResource = ((String) output[0]).intern();
                    try {
                        Object[] args = {false, registerResource};
                        Map<Integer, Object> map = ReflectionCache.methods;
                        // Looks up the cached Method by its id. On a miss, the class is loaded
                        // through ReflectionCache and the method is resolved by name and parameter
                        // types, then cached so later calls skip that lookup.
                        Object obj = map.get(525277295);
                        if (obj == null) {
                            obj = ((Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 43,
                                    TextUtils.indexOf("", '0') + 5791,
                                    (char) ExpandableListView.getPackedPositionType(0L)))
                                    .getMethod("setY", boolean.class, String.class);
                            map.put(525277295, obj);
                        }
                        ((Method) obj).invoke(null, args);
                    } catch (Throwable th) {
                        // Method.invoke wraps the target's exceptions in
                        // InvocationTargetException. Unwrapping the cause lets the target's own
                        // exception travel outward, and if it is an Exception it lands in the
                        // catch block below.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    JSONArray jsonArray = new JSONArray();
                    int count2 = MediaCodecList.getCodecCount();
                    // With zero codecs nothing is built and instance stays null, so null is
                    // returned and the next call retries.
                    if (count2 > 0) {
                        // The instance is assigned before the loop. If anything later throws, the
                        // catch block sets it back to null, so a half-filled object is not
                        // returned.
                        instance = new CodecInventory();
                        int i5 = opCounterB + 83;
                        opCounterA = i5 % 128;
                        int i6 = i5 % 2;
                        for (int i7 = 0; i7 < count2; i7++) {
                            // Each codec becomes one JSON object with two entries, both keyed by
                            // decoded strings: the codec name, and its supported MIME types joined
                            // by joinTypes.
                            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(i7);
                            JSONObject jSONObject = new JSONObject();
                            char nameKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23009);
                            int nameOffset = TextUtils.indexOf("", "", 0) + 38;
                            int nameLength = 4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] objArr = new Object[1];
                            decode(nameKey, nameOffset, nameLength, objArr);
                            jSONObject.put(((String) objArr[0]).intern(), codecInfoAt.getName());
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char typesKey = (char) ((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 60338);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int i8 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 41;
                            int i9 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14;
                            Object[] objArr2 = new Object[1];
                            decode(typesKey, i8, i9, objArr2);
                            jSONObject.put(((String) objArr2[0]).intern(), joinTypes(codecInfoAt.getSupportedTypes()));
                            jsonArray.put(jSONObject);
                        }
                        CodecInventory inventory = instance;
                        inventory.count = count2;
                        // Serializes the array to text before it is handed to the reflected
                        // processing method.
                        String jSONArray = JSONArrayInstrumentation.toString(jsonArray);
                        String str;
                        try {
                            Object[] objArr3 = {jSONArray};
                            Map<Integer, Object> map = ReflectionCache.methods;
                            Object obj = map.get(1793358891);
                            if (obj == null) {
                                obj = ((Class) ReflectionCache.loadClass(36 - View.resolveSizeAndState(0, 0, 0),
                                        6334 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("ICoreLogger", String.class);
                                map.put(1793358891, obj);
                            }
                            // The reflected method takes the JSON text and returns a String, which
                            // becomes result; a failure here also reaches the catch block and
                            // discards the instance.
                            str = (String) ((Method) obj).invoke(null, objArr3);
                        } catch (Throwable th2) {
                            Throwable cause2 = th2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw th2;
                        }
                        inventory.result = str;
                    }
                } catch (Exception e) {
                    // On failure, a message string is decoded, and the exception, its message and
                    // that string go to a reflected reporting method before the singleton is
                    // cleared.
                    char errorKey = (char) (ImageFormat.getBitsPerPixel(0) + 63628);
                    int i12 = View.getDefaultSize(0, 0) + 56;
                    int errorLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 43;
                    Object[] objArr4 = new Object[1];
                    decode(errorKey, i12, errorLength, objArr4);
                    String intern = ((String) objArr4[0]).intern();
                    try {
                        Object[] objArr5 = {e, false, intern, new Object[]{e.getMessage()}};
                        Map<Integer, Object> map2 = ReflectionCache.methods;
                        Object obj2 = map2.get(-1232323954);
                        if (obj2 == null) {
                            int i3 = KeyEvent.normalizeMetaState(0) + 43;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            obj2 = ((Class) ReflectionCache.loadClass(i3,
                                    5790 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1)))
                                    .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                            map2.put(-1232323954, obj2);
                        }
                        ((Method) obj2).invoke(null, objArr5);
                    } catch (Throwable th3) {
                        Throwable cause3 = th3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw th3;
                    }
                    instance = null;
                }
            }
            return instance;
        } catch (Throwable th) {
            // Any Throwable that escapes, including errors and the causes rethrown above, leaves
            // unchanged through rethrow without being wrapped.
            throw rethrow(th);
        }
    }

    /*
     * Joins the given strings with commas
     */
    private static String joinTypes(String[] strArr) {
        int i = opCounterA + 105;
        opCounterB = i % 128;
        int i1 = i % 2;
        // Null input yields an empty string.
        if (strArr != null) {
            StringBuilder sb = new StringBuilder();
            for (String str : strArr) {
                int i3 = opCounterA + 33;
                opCounterB = i3 % 128;
                int i4 = i3 % 2;
                // Each element gets a comma prefix, and the leading comma is dropped at the end;
                // for {"video/avc","video/hevc"} the builder holds ",video/avc,video/hevc" and the
                // result is "video/avc,video/hevc".
                sb.append(',');
                sb.append(str);
            }
            // An empty array leaves the builder empty, so the empty string is returned instead of
            // calling substring(1), which would throw on an empty builder.
            return sb.length() > 0 ? sb.substring(1) : "";
        }
        return "";
    }

    /*
     * Decodes an obfuscated string from the character table into output[0]
     */
    private static void decode(char c, int offset, int length, Object[] output) {
        DecodeCounter state = new DecodeCounter();
        // First pass: each position combines the table entry at offset plus index with a fixed
        // constant, with the index times a value derived from key, and with the per-call char c,
        // so the same table slice gives different text for different c. offset + length must not
        // exceed table.length, or the read throws ArrayIndexOutOfBoundsException.
        long[] tmpArr = new long[length];
        state.index = 0;
        while (state.index < length) {
            int index = state.index;
            tmpArr[index] = (char) (int) (table[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ key) ^ c;
            index++;
            state.index = index;
        }

        // Second pass narrows each long to a char, keeping only its low 16 bits.
        char[] intMap = new char[length];
        state.index = 0;
        while (state.index < length) {
            int index = state.index;
            int x = cursorB + 81;
            int y = x % 128;
            cursorA = y;
            if (x % 2 == 0) {
                intMap[index] = (char) (int) tmpArr[index];
                index++;
            } else {
                intMap[index] = (char) (int) tmpArr[index];
                index >>>= 0;
            }
            state.index = index;
            y += 97;
            cursorB = y % 128;
            int z = y % 2;
        }

        // The text comes back through output[0] rather than a return value; callers cast it to
        // String and intern it.
        output[0] = new String(intMap);
    }

    /*
     * Function that returns the number of codecs supported by the device
     */
    public final int getCount() {
        int counter = opCounterB;
        int i = counter + 53;
        opCounterA = i % 128;
        if (i % 2 == 0) {
            // count is set by getInstance to the codec total.
            int i3 = this.count;
            counter += 83;
            opCounterA = counter % 128;
            int i2 = counter % 2;
            return i3;
        }
        throw null;
    }

    /*
     * Returns the processed codec information
     */
    public final String getResult() {
        int i = opCounterA + 125;
        int i1 = opCounterB = i % 128;
        int i2 = i % 2;
        // Reads the string stored by getInstance after the codec JSON was processed.
        String str = this.result;
        int i3 = i1 + 95;
        opCounterA = i3 % 128;
        if (i3 % 2 == 0) {
            return str;
        }
        int i4 = 81 / 0;
        return str;
    }

    /**
     * Throws any Throwable without wrapping or declaring it. The cast to T is erased, so checked
     * exceptions pass through, and the RuntimeException return type lets callers write throw
     * rethrow(th) so the compiler sees that path end. It never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
