package com.velvetec.core;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.DynamicClasses;
import com.velvetec.internal.ShiftCipher;

import java.lang.reflect.Method;
import java.util.Map;

// Holds values obtained through reflectively resolved methods.
public final class SystemStrings
{
    private static int stateB;
    private static int rotatorB;
    private static int stateA;
    private static int rotatorA;
    private static int xorKey;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String[] arrayValue;
    
    // Decodes an obfuscated string (shift, optional rotation and reversal) into array[0].
    private static void decryptString(final boolean b, final int bitsPerPixel, final String s, final int n, final int length, final Object[] array) {
        Object source = s;
        if (s != null) {
            final int n1 = SystemStrings.rotatorB + 83;
            SystemStrings.rotatorA = n1 % 128;
            final int n2 = n1 % 2;
            source = s.toCharArray();
        }
        final char[] toCharArray = (char[]) source;
        final ShiftCipher shiftCipher = new ShiftCipher();
        char[] array2 = new char[length];
        shiftCipher.index = 0;
        while (shiftCipher.index < length) {
            shiftCipher.current = toCharArray[shiftCipher.index];
            array2[shiftCipher.index] = (char) (shiftCipher.current + n);
            array2[shiftCipher.index] = (char) (array2[shiftCipher.index] - (int) (SystemStrings.xorKey ^ 0x855FCFFE0E3E31B3L));
            ++shiftCipher.index;
        }
        if (bitsPerPixel > 0) {
            final int n1 = SystemStrings.rotatorA + 125;
            SystemStrings.rotatorB = n1 % 128;
            final int n2 = n1 % 2;
            shiftCipher.rotation = bitsPerPixel;
            final char[] array3 = new char[length];
            System.arraycopy(array2, 0, array3, 0, length);
            System.arraycopy(array3, 0, array2, length - shiftCipher.rotation, shiftCipher.rotation);
            System.arraycopy(array3, shiftCipher.rotation, array2, 0, length - shiftCipher.rotation);
        }
        if (b) {
            final int n1 = SystemStrings.rotatorA + 41;
            SystemStrings.rotatorB = n1 % 128;
            final int n2 = n1 % 2;
            final char[] array4 = new char[length];
            shiftCipher.index = 0;
            while (shiftCipher.index < length) {
                array4[shiftCipher.index] = array2[length - shiftCipher.index - 1];
                ++shiftCipher.index;
            }
            array2 = array4;
        }
        array[0] = new String(array2);
    }
    
    public static SystemStrings create() {
        try {
            final SystemStrings systemStrings = new SystemStrings();
            Map<Integer, Object> cache;
            String first;
            try {
                cache = DynamicClasses.methodCache;
                Object method = cache.get(1954102045);
                if (method == null) {
                    method = ((Class<?>) DynamicClasses.loadClass(36 - View.MeasureSpec.getSize(0),
                            6335 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("setX", (Class<?>[]) null);
                    cache.put(1954102045, method);
                }
                first = (String) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            systemStrings.firstValue = first;
            String second;
            try {
                Object method = cache.get(1692346697);
                if (method == null) {
                    final float minVolume = AudioTrack.getMinVolume();
                    final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    method = ((Class<?>) DynamicClasses.loadClass((minVolume > 0.0F ? 1
                            : minVolume == 0.0F ? 0 : -1) + 36,
                            6335 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("ResultCallback", (Class<?>[]) null);
                    cache.put(1692346697, method);
                }
                second = (String) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            systemStrings.secondValue = second;
            final int n1 = (ViewConfiguration.getEdgeSlop() >> 16) + 5;
            final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            final int n2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 229;
            final int n3 = View.MeasureSpec.getMode(0) + 7;
            final Object[] array = new Object[1];
            decryptString(false, n1, "", n2, n3, array);
            systemStrings.thirdValue = ((String) array[0]).intern();
            String fourth;
            try {
                Object method = cache.get(-1400853156);
                if (method == null) {
                    final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class<?>) DynamicClasses.loadClass(36
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (KeyEvent.getMaxKeyCode() >> 16) + 6335, (char) (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("bindIsolatedService", (Class<?>[]) null);
                    cache.put(-1400853156, method);
                }
                fourth = (String) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            systemStrings.fourthValue = fourth;
            String[] values;
            try {
                Object method = cache.get(-1708734875);
                if (method == null) {
                    method = ((Class<?>) DynamicClasses.loadClass(35
                            - (byte) KeyEvent.getModifierMetaStateMask(), 6335 - TextUtils.indexOf("", "", 0, 0),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("isNeedRetry", (Class<?>[]) null);
                    cache.put(-1708734875, method);
                }
                values = (String[]) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            systemStrings.arrayValue = values;
            final int n4 = SystemStrings.stateB + 103;
            SystemStrings.stateA = n4 % 128;
            if (n4 % 2 == 0) {
                return systemStrings;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }
    
    public final String getFirstValue() {
        final int state = SystemStrings.stateB;
        final int n = state + 121;
        SystemStrings.stateA = n % 128;
        final int n1 = n % 2;
        final String firstValue = this.firstValue;
        final int n2 = state + 109;
        SystemStrings.stateA = n2 % 128;
        if (n2 % 2 != 0) {
            final int n3 = 15 / 0;
            return firstValue;
        }
        return firstValue;
    }
    
    public final String getSecondValue() {
        int state = SystemStrings.stateB;
        final int n = state + 105;
        SystemStrings.stateA = n % 128;
        final boolean b = n % 2 != 0;
        final String secondValue = this.secondValue;
        if (b) {
            final int n1 = 21 / 0;
        }
        state += 29;
        SystemStrings.stateA = state % 128;
        if (state % 2 == 0) {
            return secondValue;
        }
        throw null;
    }
    
    public final String getThirdValue() {
        final int state = SystemStrings.stateA;
        final int n = state + 93;
        SystemStrings.stateB = n % 128;
        final int n1 = n % 2;
        final String thirdValue = this.thirdValue;
        final int n2 = state + 101;
        SystemStrings.stateB = n2 % 128;
        final int n3 = n2 % 2;
        return thirdValue;
    }
    
    public final String getFourthValue() {
        int state = SystemStrings.stateB;
        final int n = state + 13;
        SystemStrings.stateA = n % 128;
        final boolean b = n % 2 != 0;
        final String fourthValue = this.fourthValue;
        if (b) {
            final int n1 = 21 / 0;
        }
        state += 119;
        SystemStrings.stateA = state % 128;
        final int n2 = state % 2;
        return fourthValue;
    }
    
    public final String[] getArrayValue() {
        final int n = SystemStrings.stateB + 79;
        SystemStrings.stateA = n % 128;
        if (n % 2 == 0) {
            return this.arrayValue;
        }
        throw null;
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        SystemStrings.xorKey = 238956849;
        SystemStrings.stateB = 1;
        SystemStrings.stateA = 0;
        SystemStrings.rotatorA = 0;
        SystemStrings.rotatorB = 1;
    }
}
