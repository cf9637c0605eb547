package com.velvetec.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.DynamicClasses;
import com.velvetec.internal.XorCipher;

import java.lang.reflect.Method;
import java.util.Map;

// Reads an identifier from a content provider once and caches the result.
public final class DeviceIds
{
    private static DeviceIds instance;
    private static int stateB;
    private static int rotatorA;
    private static int stateA;
    private static int rotatorB;
    private static long xorKey = 8027483436882876538L;
    private String fallbackId;
    private String hexId;
    
    // Decodes an obfuscated string and stores the result in array[0].
    private static void decryptString(final String s, final int n, final Object[] array) {
        Object source = s;
        final int n1 = DeviceIds.rotatorB + 113;
        DeviceIds.rotatorA = n1 % 128;
        final int n2 = n1 % 2;
        if (s != null) {
            source = s.toCharArray();
            final int n3 = DeviceIds.rotatorB + 75;
            DeviceIds.rotatorA = n3 % 128;
            final int n4 = n3 % 2;
        }
        final char[] toCharArray = (char[]) source;
        final XorCipher cipher = new XorCipher();
        final char[] decoded = XorCipher.transform(DeviceIds.xorKey ^ 0xFD2D512A23D846B8L, toCharArray, n);
        cipher.index = 4;
        while (cipher.index < decoded.length) {
            cipher.offset = cipher.index - 4;
            decoded[cipher.index] = (char) (int) (decoded[cipher.index] ^ decoded[cipher.index % 4] ^ cipher.offset * (DeviceIds.xorKey ^ 0xFD2D512A23D846B8L));
            ++cipher.index;
            final int n3 = DeviceIds.rotatorB + 61;
            DeviceIds.rotatorA = n3 % 128;
            final int n4 = n3 % 2;
        }
        array[0] = new String(decoded, 4, decoded.length - 4);
    }
    
    public static DeviceIds getInstance(final Context context) {
        try {
            final DeviceIds current = DeviceIds.instance;
            if (current != null && !TextUtils.isEmpty(current.hexId)) {
                return DeviceIds.instance;
            }
            Cursor query = null;
            if (context == null) {
                final Object[] array = new Object[1];
                decryptString("", ExpandableListView.getPackedPositionChild(0L) + 1, array);
                final String message = ((String) array[0]).intern();
                try {
                    final Object[] args = { message };
                    final Map<Integer, Object> cache = DynamicClasses.methodCache;
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        final float minVolume = AudioTrack.getMinVolume();
                        method = ((Class<?>) DynamicClasses.loadClass((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 43, KeyEvent.keyCodeFromString("") + 5790,
                                (char) Color.red(0))).getMethod("", String.class);
                        cache.put(-2037345944, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            final DeviceIds instance = new DeviceIds();
            Exception error = null;
            try {
                try {
                    final Object[] array = new Object[1];
                    decryptString("", KeyEvent.getMaxKeyCode() >> 16, array);
                    final String tag = ((String) array[0]).intern();
                    try {
                        final Object[] args = new Object[2];
                        args[1] = tag;
                        args[0] = Boolean.FALSE;
                        final Map<Integer, Object> cache = DynamicClasses.methodCache;
                        Object method = cache.get(525277295);
                        if (method == null) {
                            method = ((Class<?>) DynamicClasses.loadClass(43
                                    - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    Gravity.getAbsoluteGravity(0, 0) + 5790,
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                    .getMethod("", boolean.class, String.class);
                            cache.put(525277295, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    final float complexToFloat = TypedValue.complexToFloat(0);
                    final Object[] array2 = new Object[1];
                    decryptString("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, array2);
                    final Uri parse = Uri.parse(((String) array2[0]).intern());
                    final Object[] array3 = new Object[1];
                    decryptString("", ViewConfiguration.getWindowTouchSlop() >> 8, array3);
                    final String[] selectionArgs = { ((String) array3[0]).intern() };
                    query = context.getContentResolver().query(parse, null, null, selectionArgs, null);
                    if (query == null) {
                        final int n = DeviceIds.stateB + 57;
                        DeviceIds.stateA = n % 128;
                        final int n2 = n % 2;
                        final Object[] array4 = new Object[1];
                        decryptString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24, array4);
                        instance.fallbackId = ((String) array4[0]).intern();
                    }
                    else if (query.moveToFirst() && query.getColumnCount() >= 2) {
                        instance.hexId = Long.toHexString(Long.parseLong(query.getString(1)));
                    }
                    else {
                        final Object[] array4 = new Object[1];
                        decryptString("", KeyEvent.keyCodeFromString(""), array4);
                        instance.fallbackId = ((String) array4[0]).intern();
                    }
                } catch (Exception e) {
                    error = e;
                }
                if (error != null) {
                    final Object[] array = new Object[1];
                    decryptString("", TextUtils.getCapsMode("", 0, 0), array);
                    instance.fallbackId = ((String) array[0]).intern();
                    final Object[] array2 = new Object[1];
                    decryptString("", Color.blue(0), array2);
                    final String format = ((String) array2[0]).intern();
                    final Object[] formatArgs = { error.getMessage() };
                    try {
                        final Object[] args = new Object[3];
                        args[2] = formatArgs;
                        args[1] = format;
                        args[0] = error;
                        final Map<Integer, Object> cache = DynamicClasses.methodCache;
                        Object method = cache.get(832676477);
                        if (method == null) {
                            method = ((Class<?>) DynamicClasses.loadClass(43 - Color.red(0),
                                    5790 - Color.alpha(0), (char) ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("", Throwable.class, String.class, Object[].class);
                            cache.put(832676477, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            } catch (Throwable t) {
                if (query != null && !query.isClosed()) {
                    query.close();
                }
                throw t;
            }
            if (error != null) {
                if (query != null && !query.isClosed()) {
                    final int n = DeviceIds.stateB + 53;
                    DeviceIds.stateA = n % 128;
                    if (n % 2 != 0) {
                        query.close();
                        throw null;
                    }
                    query.close();
                }
                DeviceIds.instance = instance;
                return instance;
            }
            if (query == null || query.isClosed()) {
                DeviceIds.instance = instance;
                return instance;
            }
            query.close();
            final int n = DeviceIds.stateA + 45;
            DeviceIds.stateB = n % 128;
            final int n2 = n % 2;
            DeviceIds.instance = instance;
            return instance;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }
    
    public final String getFallbackId() {
        final int state = DeviceIds.stateB;
        final int n = state + 49;
        DeviceIds.stateA = n % 128;
        final int n1 = n % 2;
        final String fallbackId = this.fallbackId;
        final int n2 = state + 77;
        DeviceIds.stateA = n2 % 128;
        final int n3 = n2 % 2;
        return fallbackId;
    }
    
    public final String getHexId() {
        final int n = DeviceIds.stateB + 25;
        DeviceIds.stateA = n % 128;
        if (n % 2 == 0) {
            return this.hexId;
        }
        throw null;
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        DeviceIds.stateB = 1;
        DeviceIds.rotatorB = 1;
    }
}
