package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.velvetec.internal.ByteDecodeState;
import com.velvetec.internal.CharDecodeState;

import java.lang.reflect.Method;
import java.util.Map;

public final class DetectWrongIntegrationWorker {
    private static int sequenceA;
    private static int sequenceB;
    private static int apiOffset;
    private static int scanIndex;
    private static int tagCursor;
    private static short[] shortData;
    private static int layoutKey;
    private static int dragKey;
    private static byte[] byteData;
    private static boolean decodeFromBytes;
    private static char[] charData;
    private static int bootKey;
    private static boolean decodeFromChars;
    private boolean serviceRunning;
    private Point screenPoint;
    private Float scaledFloat;
    private Integer boxedInteger;
    private float ratio;
    private String stringValue;
    private boolean flag;
    private int integerValue;
    private int resultCode;

    // Decodes an obfuscated string from the byte or short table into out[0].
    private static void decodeBytes(int seed, byte mask, int offset, int lengthDelta, short shift, Object[] out) {
        ByteDecodeState state = new ByteDecodeState();
        StringBuilder builder = new StringBuilder();
        int length = lengthDelta + (int) (layoutKey ^ 0xd5e875c17c0ce818L);
        int lengthFromTable;
        if (length == -1) {
            int step = sequenceB + 55;
            sequenceA = step % 128;
            int parity = step % 2;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int step = sequenceA + 125;
            sequenceB = step % 128;
            int parity = step % 2;
            byte[] bytes = byteData;
            if ((bytes != null ? 1 : 0) == 1) {
                int size = bytes.length;
                byte[] decodedBytes = new byte[size];
                for (int index = 0; index < size; index++) {
                    decodedBytes[index] = (byte) (int) (bytes[index] ^ 0xd5e875c17c0ce818L);
                }
                bytes = decodedBytes;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (byteData[offset
                        + (int) (apiOffset ^ 0xd5e875c17c0ce818L)] ^ 0xd5e875c17c0ce818L)
                        + (int) (layoutKey ^ 0xd5e875c17c0ce818L));
                int doneStep = sequenceB + 67;
                sequenceA = doneStep % 128;
                int doneParity = doneStep % 2;
            } else {
                length = (short) ((short) (int) (shortData[offset
                        + (int) (apiOffset ^ 0xd5e875c17c0ce818L)] ^ 0xd5e875c17c0ce818L)
                        + (int) (layoutKey ^ 0xd5e875c17c0ce818L));
            }
        }
        if ((length > 0 ? 62 : 68) != 68) {
            int step = sequenceB + 103;
            int counter = step % 128;
            sequenceA = counter;
            int parity = step % 2;
            int start = offset + length - 2 + (int) (apiOffset ^ 0xd5e875c17c0ce818L);
            int adjustment;
            if (lengthFromTable != 0) {
                counter += 89;
                sequenceB = counter % 128;
                if (counter % 2 != 0) {
                    adjustment = 1;
                } else {
                    adjustment = 0;
                }
            } else {
                adjustment = 0;
            }
            state.index = start + adjustment;
            builder.append(state.current = (char) ((int) (dragKey ^ 0xd5e875c17c0ce818L) + seed));
            state.previous = state.current;
            byte[] bytes = byteData;
            if ((bytes != null ? 4 : 42) == 4) {
                int copyStep = sequenceB + 51;
                sequenceA = copyStep % 128;
                int copyParity = copyStep % 2;
                int size = bytes.length;
                byte[] decodedBytes = new byte[size];
                for (int index = 0; (index < size ? 68 : 1) != 1; index++) {
                    int loopStep = sequenceA + 35;
                    sequenceB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    decodedBytes[index] = (byte) (int) (bytes[index] ^ 0xd5e875c17c0ce818L);
                }
                int doneStep = sequenceA + 69;
                sequenceB = doneStep % 128;
                int doneParity = doneStep % 2;
                bytes = decodedBytes;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            int loopStart = sequenceB + 73;
            sequenceA = loopStart % 128;
            int loopParity = loopStart % 2;
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (byteData[state.index--] ^ 0xd5e875c17c0ce818L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (shortData[state.index--] ^ 0xd5e875c17c0ce818L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    // Decodes an obfuscated string through the char table into out[0].
    private static void decodeChars(int shift, int[] ints, String chars, String bytes, Object[] out) {
        try {
            Object bytesOrNull = bytes;
            Object charsOrNull = chars;
            int entryStep = sequenceB + 5;
            sequenceA = entryStep % 128;
            if ((entryStep % 2 != 0 ? 1 : 0) != 1) {
                byte[] byteInput = (byte[]) ((bytes != null ? 48 : 45) == 48 ? bytes.getBytes("ISO-8859-1")
                        : bytesOrNull);
                if (chars != null) {
                    int check = sequenceB + 37;
                    sequenceA = check % 128;
                    if (check % 2 != 0) {
                        chars.toCharArray();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    charsOrNull = chars.toCharArray();
                }
                char[] charInput = (char[]) charsOrNull;
                CharDecodeState state = new CharDecodeState();
                char[] table = charData;
                char[] decodedTable;
                if (table != null) {
                    int size = table.length;
                    decodedTable = new char[size];
                    for (int index = 0; index < size; index++) {
                        decodedTable[index] = (char) (int) (table[index] ^ 0xf7c4303b78d1ea5cL);
                    }
                } else {
                    decodedTable = table;
                }
                int key = (int) (bootKey ^ 0xf7c4303b78d1ea5cL);
                if (decodeFromBytes) {
                    int step = sequenceA + 91;
                    sequenceB = step % 128;
                    int parity = step % 2;
                    char[] result = new char[state.length = byteInput.length];
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        int end = state.length;
                        if (position >= end) {
                            break;
                        }
                        end--;
                        result[position] = (char) (decodedTable[byteInput[end - position] + shift] - key);
                        position++;
                        state.position = position;
                    }
                    out[0] = new String(result);
                    return;
                }
                if (decodeFromChars) {
                    int step = sequenceA + 61;
                    sequenceB = step % 128;
                    char[] result;
                    if (step % 2 == 0) {
                        result = new char[state.length = charInput.length];
                        state.position = 1;
                    } else {
                        result = new char[state.length = charInput.length];
                        state.position = 0;
                    }
                    while (true) {
                        int position = state.position;
                        int end = state.length;
                        if ((position < end ? 0 : 1) != 0) {
                            out[0] = new String(result);
                            return;
                        }
                        int loopStep = sequenceA + 25;
                        sequenceB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        end--;
                        result[position] = (char) (decodedTable[charInput[end - position] - shift] - key);
                        position++;
                        state.position = position;
                    }
                }
                char[] result = new char[state.length = ints.length];
                state.position = 0;
                int step = sequenceB + 29;
                sequenceA = step % 128;
                int parity = step % 2;
                while (true) {
                    int position = state.position;
                    int end = state.length;
                    if ((position < end ? 61 : 43) != 61) {
                        out[0] = new String(result);
                        return;
                    }
                    int loopStep = sequenceB + 85;
                    sequenceA = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[position] = (char) (decodedTable[ints[(end >>> 0) + position] >> shift] - key);
                        position--;
                    } else {
                        end--;
                        result[position] = (char) (decodedTable[ints[end - position] - shift] - key);
                        position++;
                    }
                    state.position = position;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns 0 or 1 for the night mode bits of the configuration, -1 when unknown.
    @VisibleForTesting
    private static int getUiModeCode(@NonNull Context context) {
        try {
            Throwable failure;
            l1: {
                l2: {
                    try {
                        if ((!com.velvetec.util.DependenciesNotFoundException.isConfigurationSupported() ? 1 : 0)
                                != 0) {
                            return -1;
                        }
                        android.content.res.Resources resources = context.getResources();
                        if ((resources == null ? 0 : 1) != 1) {
                            break l2;
                        }
                        Configuration configuration = resources.getConfiguration();
                        if (configuration == null) {
                            int seed = -449438606 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            byte mask = (byte) (48 - AndroidCharacter.getMirror('0'));
                            int offset = TextUtils.indexOf("", '0') + 931609498;
                            int lengthDelta = Color.red(0) - 40;
                            short shift = (short) (Color.rgb(0, 0, 0) + 16777289);
                            Object[] decoded = new Object[1];
                            decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                            String message = ((String) decoded[0]).intern();
                            try {
                                Object[] args = {message};
                                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                                Object method = cache.get(-2037345944);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            5790 - KeyEvent.keyCodeFromString(""),
                                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                            .getMethod("setX", String.class);
                                    cache.put(-2037345944, method);
                                }
                                ((Method) method).invoke(null, args);
                                return -1;
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                        }
                        int uiMode = configuration.uiMode & 0x30;
                        if (uiMode == 16) {
                            return 0;
                        }
                        if (uiMode != 32) {
                            return -1;
                        }
                    } catch (Exception error) {
                        failure = error;
                        break l1;
                    }
                    int step = tagCursor + 87;
                    scanIndex = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int trap = 79 / 0;
                            return 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return 1;
                }
                int step = tagCursor + 25;
                scanIndex = step % 128;
                int parity = step % 2;
                try {
                    int shift = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
                    Object[] decoded = new Object[1];
                    decodeChars(shift, null, null,
                            "",
                            decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                        Object method = cache.get(-2037345944);
                        if (method == null) {
                            method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                                    - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    5789 - ImageFormat.getBitsPerPixel(0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("setX", String.class);
                            cache.put(-2037345944, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                } catch (Exception error) {
                    failure = error;
                    break l1;
                }
                int exitStep = tagCursor + 81;
                scanIndex = exitStep % 128;
                int exitParity = exitStep % 2;
                return -1;
            }
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int shift = 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeChars(shift, null, null,
                    "",
                    decoded);
            String message = ((String) decoded[0]).intern();
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = formatArgs;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(-1232323954);
                if (method == null) {
                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 5790,
                            (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                            .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                }
                ((Method) method).invoke(null, args);
                return -1;
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads an integer system resource; 255 when it is unavailable.
    @VisibleForTesting
    private static int computeDensity() {
        try {
            int step = tagCursor + 13;
            scanIndex = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                ViewConfiguration.getEdgeSlop();
                TypedValue.complexToFloat(0);
                AudioTrack.getMaxVolume();
                ViewConfiguration.getGlobalActionKeyTimeout();
                Color.blue(0);
                if (!com.velvetec.util.DependenciesNotFoundException.isResourceLookupSupported()) {
                    int exitStep = tagCursor + 91;
                    scanIndex = exitStep % 128;
                    int parity = exitStep % 2;
                    return 255;
                }
            } else {
                ViewConfiguration.getEdgeSlop();
                TypedValue.complexToFloat(1);
                AudioTrack.getMaxVolume();
                ViewConfiguration.getGlobalActionKeyTimeout();
                Color.blue(1);
                if ((com.velvetec.util.DependenciesNotFoundException.isResourceLookupSupported() ? 72 : 73) != 72) {
                    int exitStep = tagCursor + 91;
                    scanIndex = exitStep % 128;
                    int parity = exitStep % 2;
                    return 255;
                }
            }
            try {
                android.content.res.Resources system = android.content.res.Resources.getSystem();
                int nameSeed = -449438575 - android.os.Process.getGidForName("");
                byte nameMask = (byte) (TextUtils.indexOf("", '0', 0, 0) + 1);
                int nameOffset = 931609545 + Color.blue(0);
                int nameDelta = -52 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                short nameShift = (short) ((android.os.Process.myPid() >> 22) - 81);
                Object[] decodedName = new Object[1];
                decodeBytes(nameSeed, nameMask, nameOffset, nameDelta, nameShift, decodedName);
                String name = ((String) decodedName[0]).intern();
                int typeSeed = KeyEvent.getDeadChar(0, 0) - 449438568;
                byte typeMask = (byte) Color.blue(0);
                int typeOffset = 931609581 - KeyEvent.keyCodeFromString("");
                int typeDelta = -82 - (android.os.Process.myPid() >> 22);
                short typeShift = (short) (-63 - Drawable.resolveOpacity(0, 0));
                Object[] decodedType = new Object[1];
                decodeBytes(typeSeed, typeMask, typeOffset, typeDelta, typeShift, decodedType);
                String type = ((String) decodedType[0]).intern();
                int packageSeed = -449438577 - TextUtils.lastIndexOf("", '0', 0);
                byte packageMask = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int packageOffset = 931609587 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int packageDelta = ExpandableListView.getPackedPositionType(0L) - 82;
                short packageShift = (short) (View.combineMeasuredStates(0, 0) + 62);
                Object[] decodedPackage = new Object[1];
                decodeBytes(packageSeed, packageMask, packageOffset, packageDelta, packageShift, decodedPackage);
                int identifier = system.getIdentifier(name, type, ((String) decodedPackage[0]).intern());
                if ((identifier != 0 ? 0 : 1) != 1) {
                    int resourceValue = system.getInteger(identifier);
                    if (resourceValue > 0) {
                        StringBuilder builder = new StringBuilder();
                        int seed = -449438596 - KeyEvent.normalizeMetaState(0);
                        byte mask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int offset = 931609593 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int lengthDelta = -60 - Color.red(0);
                        short shift = (short) (View.combineMeasuredStates(0, 0) + 124);
                        Object[] decoded = new Object[1];
                        decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                        String message = builder.append(((String) decoded[0]).intern()).append(resourceValue)
                                .toString();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                            Object method = cache.get(525277295);
                            if (method == null) {
                                int classIndex = AndroidCharacter.getMirror('0') - 5;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) com.velvetec.client.ReflectionCache.loadClass(classIndex,
                                        5790 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                        .getMethod("setY", boolean.class, String.class);
                                cache.put(525277295, method);
                            }
                            ((Method) method).invoke(null, args);
                            return resourceValue;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    int seed = -449438600 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    byte mask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int offset = TextUtils.getOffsetBefore("", 0) + 931609621;
                    int lengthDelta = -52 - Color.blue(0);
                    short shift = (short) (Gravity.getAbsoluteGravity(0, 0) + 33);
                    Object[] decoded = new Object[1];
                    decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                    String message = builder.append(((String) decoded[0]).intern()).append(resourceValue).toString();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                        Object method = cache.get(1606446372);
                        if (method == null) {
                            int classIndex = 43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) com.velvetec.client.ReflectionCache.loadClass(classIndex,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 5790,
                                    (char) Drawable.resolveOpacity(0, 0)))
                                    .getMethod("ResultCallback", boolean.class, String.class);
                            cache.put(1606446372, method);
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
                    int shift = 126 - TextUtils.indexOf("", '0');
                    Object[] decoded = new Object[1];
                    decodeChars(shift, null, null,
                            "",
                            decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                        Object method = cache.get(1606446372);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int classIndex = 43 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int classOffset = 5790 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) com.velvetec.client.ReflectionCache.loadClass(classIndex, classOffset,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1))).getMethod("ResultCallback", boolean.class, String.class);
                            cache.put(1606446372, method);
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
            } catch (Exception error) {
                int shift = (ViewConfiguration.getTouchSlop() >> 8) + 127;
                Object[] decoded = new Object[1];
                decodeChars(shift, null, null,
                        "",
                        decoded);
                String message = ((String) decoded[0]).intern();
                Object[] formatArgs = {error.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = error;
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                                - (ViewConfiguration.getScrollDefaultDelay() >> 16), 5790 - TextUtils.indexOf("", ""),
                                (char) TextUtils.getOffsetAfter("", 0)))
                                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1232323954, method);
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
            int exitStep = tagCursor + 91;
            scanIndex = exitStep % 128;
            int parity = exitStep % 2;
            return 255;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Screen diagonal in inches for the given pixel size, formatted and parsed back.
    @Nullable
    private static Float scaleFor(Context context, int width, int height) {
        try {
            int step = scanIndex + 119;
            tagCursor = step % 128;
            Throwable failure;
            l1: {
                if ((step % 2 == 0 ? 0 : 1) == 1) {
                    int hasContext = context == null ? 0 : 1;
                    Float result;
                    l2: {
                        try {
                            if (hasContext != 0) {
                                int seed = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 449438554;
                                byte mask = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int offset = 931609491
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int lengthDelta = -82 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                short shift = (short) (-8 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                Object[] decoded = new Object[1];
                                decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                                WindowManager windowManager = (WindowManager) context.getSystemService(
                                        ((String) decoded[0]).intern());
                                DisplayMetrics metrics = new DisplayMetrics();
                                windowManager.getDefaultDisplay().getMetrics(metrics);
                                float diagonal = (float) Math.sqrt(Math.pow(width / metrics.xdpi, 2.0)
                                        + Math.pow(height / metrics.ydpi, 2.0));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int formatSeed = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        - 449438639;
                                byte formatMask = (byte) ExpandableListView.getPackedPositionType(0L);
                                int formatOffset = 931609495 - (android.os.Process.myTid() >> 22);
                                int formatDelta = -86 - (ViewConfiguration.getEdgeSlop() >> 16);
                                short formatShift = (short) (-48 - Color.green(0));
                                Object[] decodedFormat = new Object[1];
                                decodeBytes(formatSeed, formatMask, formatOffset, formatDelta, formatShift,
                                        decodedFormat);
                                String format = ((String) decodedFormat[0]).intern();
                                String formatted;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = format;
                                    args[0] = diagonal;
                                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                                    Object method = cache.get(1242826808);
                                    if (method == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(35
                                                - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1),
                                                View.MeasureSpec.getMode(0) + 6335,
                                                (char) ExpandableListView.getPackedPositionType(0L)))
                                                .getMethod("setY", float.class, String.class);
                                        cache.put(1242826808, method);
                                    }
                                    formatted = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                result = Float.parseFloat(formatted);
                                break l2;
                            }
                            int seed = ExpandableListView.getPackedPositionType(0L) - 449438606;
                            byte mask = (byte) KeyEvent.normalizeMetaState(0);
                            int offset = Color.alpha(0) + 931609442;
                            int lengthDelta = -40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            short shift = (short) (118 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            Object[] decoded = new Object[1];
                            decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                            String message = ((String) decoded[0]).intern();
                            try {
                                Object[] args = {message};
                                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                                Object method = cache.get(-2037345944);
                                if (method == null) {
                                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(42
                                            - ExpandableListView.getPackedPositionChild(0L),
                                            5789 - TextUtils.lastIndexOf("", '0', 0), (char) Color.alpha(0)))
                                            .getMethod("setX", String.class);
                                    cache.put(-2037345944, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                        } catch (Exception error) {
                            failure = error;
                            break l1;
                        }
                        int exitStep = tagCursor + 21;
                        scanIndex = exitStep % 128;
                        int parity = exitStep % 2;
                        return null;
                    }
                    int exitStep = scanIndex + 53;
                    tagCursor = exitStep % 128;
                    int parity = exitStep % 2;
                    return result;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception error) {
                        failure = error;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
            int shift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
            Object[] decoded = new Object[1];
            decodeChars(shift, null, null,
                    "",
                    decoded);
            String message = ((String) decoded[0]).intern();
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = formatArgs;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(-1232323954);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            ImageFormat.getBitsPerPixel(0) + 5791, (char) (MotionEvent.axisFromString("") + 1)))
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Collects display and settings values; returns null when the context is missing or a step fails.
    @Nullable
    public static DetectWrongIntegrationWorker create(Context context, boolean includeSettings,
            boolean includeDisplay) {
        try {
            if ((context == null ? 57 : 39) != 39) {
                int step = scanIndex + 95;
                tagCursor = step % 128;
                int parity = step % 2;
                long uptimeMillis = SystemClock.uptimeMillis();
                int seed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 449438607;
                byte mask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                int offset = 931609359 - (android.os.Process.myTid() >> 22);
                int lengthDelta = -42 - TextUtils.getTrimmedLength("");
                short shift = (short) (Color.argb(0, 0, 0, 0) + 18);
                Object[] decoded = new Object[1];
                decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        int classIndex = 43 - (ViewConfiguration.getTapTimeout() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(classIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 5789,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("setX", String.class);
                        cache.put(-2037345944, method);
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
            Throwable failure;
            l1: {
                Throwable invokeFailure;
                l2: {
                    DetectWrongIntegrationWorker worker;
                    Object[] args;
                    Map<Integer, Object> cache;
                    Object method;
                    try {
                        worker = new DetectWrongIntegrationWorker();
                        try {
                            args = new Object[]{context};
                            cache = com.velvetec.client.ReflectionCache.methods;
                            method = cache.get(-500170809);
                        } catch (Throwable error) {
                            invokeFailure = error;
                            break l2;
                        }
                    } catch (Exception error) {
                        failure = error;
                        break l1;
                    }
                    Point point;
                    try {
                        if (method == null) {
                            method = ((Class) com.velvetec.client.ReflectionCache.loadClass(35
                                    - TextUtils.indexOf("", '0', 0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6335,
                                    (char) TextUtils.getCapsMode("", 0, 0))).getMethod("isNeedRetry", Context.class);
                            cache.put(-500170809, method);
                        }
                        point = (Point) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        invokeFailure = error;
                        break l2;
                    }
                    l3: {
                        boolean enabled;
                        l4: {
                            try {
                                worker.screenPoint = point;
                                int resultCode;
                                try {
                                    Object[] contextArgs = {context};
                                    Object lookup = cache.get(-304618141);
                                    if (lookup == null) {
                                        lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(35
                                                - (byte) KeyEvent.getModifierMetaStateMask(),
                                                View.resolveSizeAndState(0, 0, 0) + 6335,
                                                (char) KeyEvent.normalizeMetaState(0)))
                                                .getMethod("ResultCallback", Context.class);
                                        cache.put(-304618141, lookup);
                                    }
                                    resultCode = (Integer) ((Method) lookup).invoke(null, contextArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                worker.resultCode = resultCode;
                                String stringValue;
                                try {
                                    Object[] contextArgs = {context};
                                    Object lookup = cache.get(-1241789937);
                                    if (lookup == null) {
                                        lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(36
                                                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                6335 - KeyEvent.getDeadChar(0, 0),
                                                (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                                .getMethod("setX", Context.class);
                                        cache.put(-1241789937, lookup);
                                    }
                                    stringValue = (String) ((Method) lookup).invoke(null, contextArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                worker.stringValue = stringValue;
                                boolean flag;
                                try {
                                    Object[] contextArgs = {context};
                                    Object lookup = cache.get(-1496526482);
                                    if (lookup == null) {
                                        lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(36
                                                - TextUtils.getCapsMode("", 0, 0),
                                                6335 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                                .getMethod("setY", Context.class);
                                        cache.put(-1496526482, lookup);
                                    }
                                    flag = (Boolean) ((Method) lookup).invoke(null, contextArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                worker.flag = flag;
                                if ((includeSettings ? 86 : 17) != 86) {
                                    break l3;
                                }
                                ContentResolver contentResolver = context.getContentResolver();
                                int seed = -449438558 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte mask = (byte) Color.alpha(0);
                                int offset = 931609405 - View.MeasureSpec.getMode(0);
                                int lengthDelta = ExpandableListView.getPackedPositionType(0L) - 72;
                                short shift = (short) (TextUtils.indexOf("", "", 0, 0) - 31);
                                Object[] decoded = new Object[1];
                                decodeBytes(seed, mask, offset, lengthDelta, shift, decoded);
                                float ratio = worker.ratio = (float) Settings.System.getInt(contentResolver,
                                        ((String) decoded[0]).intern()) / computeDensity();
                                int formatShift = TextUtils.getCapsMode("", 0, 0) + 127;
                                Object[] decodedFormat = new Object[1];
                                decodeChars(formatShift, null, null, "", decodedFormat);
                                String format = ((String) decodedFormat[0]).intern();
                                String formatted;
                                try {
                                    Object[] formatArgs = new Object[2];
                                    formatArgs[1] = format;
                                    formatArgs[0] = ratio;
                                    Object lookup = cache.get(1242826808);
                                    if (lookup == null) {
                                        lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(36
                                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                6335 - TextUtils.indexOf("", ""),
                                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                                .getMethod("setY", float.class, String.class);
                                        cache.put(1242826808, lookup);
                                    }
                                    formatted = (String) ((Method) lookup).invoke(null, formatArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                worker.ratio = Float.parseFloat(formatted);
                                ContentResolver resolver = context.getContentResolver();
                                int flagSeed = -449438558 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                byte flagMask = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        - 1);
                                int flagOffset = 931609420 - ExpandableListView.getPackedPositionChild(0L);
                                int flagDelta = (ViewConfiguration.getJumpTapTimeout() >> 16) - 67;
                                short flagShift = (short) (-121 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                Object[] decodedFlag = new Object[1];
                                decodeBytes(flagSeed, flagMask, flagOffset, flagDelta, flagShift, decodedFlag);
                                if ((Settings.System.getInt(resolver, ((String) decodedFlag[0]).intern()) == 1 ? 0 : 1)
                                        != 0) {
                                    enabled = false;
                                    break l4;
                                }
                            } catch (Exception error) {
                                failure = error;
                                break l1;
                            }
                            int step = scanIndex + 33;
                            tagCursor = step % 128;
                            int parity = step % 2;
                            try {
                                enabled = true;
                            } catch (Exception error) {
                                failure = error;
                                break l1;
                            }
                        }
                        try {
                            worker.serviceRunning = enabled;
                            worker.integerValue = getUiModeCode(context);
                        } catch (Exception error) {
                            failure = error;
                            break l1;
                        }
                    }
                    l5: {
                        try {
                            if (!includeDisplay) {
                                break l5;
                            }
                        } catch (Exception error) {
                            failure = error;
                            break l1;
                        }
                        int step = scanIndex + 31;
                        tagCursor = step % 128;
                        int parity = step % 2;
                        try {
                            if ((parity == 0 ? 1 : 0) != 1) {
                                Point screenPoint = worker.screenPoint;
                                worker.scaledFloat = scaleFor(context, screenPoint.x, screenPoint.y);
                                Integer boxed;
                                try {
                                    Object[] contextArgs = {context};
                                    Object lookup = cache.get(1557689867);
                                    if (lookup == null) {
                                        lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(
                                                TextUtils.getOffsetAfter("", 0) + 36, Color.alpha(0) + 6335,
                                                (char) TextUtils.getTrimmedLength("")))
                                                .getMethod("fileList", Context.class);
                                        cache.put(1557689867, lookup);
                                    }
                                    boxed = (Integer) ((Method) lookup).invoke(null, contextArgs);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                worker.boxedInteger = boxed;
                                break l5;
                            }
                            Point screenPoint = worker.screenPoint;
                            worker.scaledFloat = scaleFor(context, screenPoint.x, screenPoint.y);
                            Integer boxed;
                            try {
                                Object[] contextArgs = {context};
                                Object lookup = cache.get(1557689867);
                                if (lookup == null) {
                                    lookup = ((Class) com.velvetec.client.ReflectionCache.loadClass(36
                                            - TextUtils.getOffsetBefore("", 0),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 6335,
                                            (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                            .getMethod("fileList", Context.class);
                                    cache.put(1557689867, lookup);
                                }
                                boxed = (Integer) ((Method) lookup).invoke(null, contextArgs);
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                            worker.boxedInteger = boxed;
                        } catch (Exception error) {
                            failure = error;
                            break l1;
                        }
                        try {
                            try {
                                int trap = 8 / 0;
                            } catch (Exception error) {
                                failure = error;
                                break l1;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int exitStep = scanIndex + 71;
                    tagCursor = exitStep % 128;
                    if (exitStep % 2 != 0) {
                        return worker;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                try {
                    Throwable cause = invokeFailure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeFailure;
                } catch (Exception error) {
                    failure = error;
                }
            }
            int shift = 127 - KeyEvent.normalizeMetaState(0);
            Object[] decoded = new Object[1];
            decodeChars(shift, null, null,
                    "",
                    decoded);
            String message = ((String) decoded[0]).intern();
            Object[] formatArgs = {failure.getMessage()};
            try {
                Object[] logArgs = new Object[4];
                logArgs[3] = formatArgs;
                logArgs[2] = message;
                logArgs[1] = Boolean.FALSE;
                logArgs[0] = failure;
                Map<Integer, Object> cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(-1232323954);
                if (method == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                            - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 5790,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                            .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                }
                ((Method) method).invoke(null, logArgs);
                return null;
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getStringValue() {
        int step = tagCursor + 81;
        int cursor = scanIndex = step % 128;
        int parity = step % 2;
        String stringValue = this.stringValue;
        int nextStep = cursor + 31;
        tagCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return stringValue;
    }

    public final float getRatio() {
        int cursor = tagCursor;
        int step = cursor + 49;
        scanIndex = step % 128;
        int parity = step % 2;
        float ratio = this.ratio;
        int nextStep = cursor + 77;
        scanIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return ratio;
    }

    public final boolean getFlag() {
        int step = tagCursor + 79;
        int cursor = step % 128;
        scanIndex = cursor;
        int parity = step % 2;
        int zero = 0;
        int odd = parity != 0 ? 1 : 0;
        boolean flag = this.flag;
        if (odd == 1) {
            try {
                int trap = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        cursor += 121;
        tagCursor = cursor % 128;
        if ((cursor % 2 != 0 ? 1 : zero) == 1) {
            return flag;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Point getScreenPoint() {
        int step = tagCursor + 17;
        int cursor = step % 128;
        scanIndex = cursor;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) == 0) {
            Point screenPoint = this.screenPoint;
            cursor += 35;
            tagCursor = cursor % 128;
            if ((cursor % 2 == 0 ? 1 : zero) != 1) {
                return screenPoint;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Integer getIntegerBox() {
        int step = scanIndex + 117;
        int cursor = step % 128;
        tagCursor = cursor;
        int parity = step % 2;
        int zero = 0;
        int even = parity == 0 ? 1 : 0;
        Integer boxedInteger = this.boxedInteger;
        if (even != 0) {
            try {
                int trap = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        cursor += 13;
        scanIndex = cursor % 128;
        if ((cursor % 2 == 0 ? 57 : zero) != 0) {
            return boxedInteger;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Float getFloatBox() {
        int step = tagCursor + 19;
        scanIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return scaledFloat;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final int getResultCode() {
        int step = tagCursor + 61;
        int cursor = scanIndex = step % 128;
        int parity = step % 2;
        int resultCode = this.resultCode;
        int nextStep = cursor + 23;
        tagCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return resultCode;
    }

    public final int getIntegerValue() {
        int step = scanIndex + 23;
        int cursor = tagCursor = step % 128;
        int parity = step % 2;
        int integerValue = this.integerValue;
        int nextStep = cursor + 125;
        scanIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return integerValue;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean isServiceRunning() {
        int step = tagCursor + 1;
        int cursor = scanIndex = step % 128;
        int parity = step % 2;
        boolean serviceRunning = this.serviceRunning;
        int nextStep = cursor + 49;
        tagCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return serviceRunning;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        sequenceA = 0;
        sequenceB = 1;
        byteData = new byte[]{};
        apiOffset = -1267454743;
        charData = new char[]{};
        layoutKey = 2081220673;
        shortData = null;
        bootKey = 2027023054;
        dragKey = 1724189641;
        scanIndex = 0;
        tagCursor = 1;
        decodeFromBytes = true;
        decodeFromChars = true;
    }
}
