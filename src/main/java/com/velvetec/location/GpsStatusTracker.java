/*
 * Receives legacy GPS status callbacks and NMEA sentences from the platform and forwards them to a
 * single LocationReceiver created in the constructor, which holds the satellite map, status and
 * fix-time state. onGpsStatusChanged gets a LocationManager from the getSystemService helper using
 * a decoded name. It routes GPS_EVENT_FIRST_FIX (3) to onStatusEvent and
 * GPS_EVENT_SATELLITE_STATUS (4) to onGnssStatus. The receiver's overrides of those two methods
 * first make a reflective call and then refresh their data from manager.getGpsStatus. reset,
 * getStatus and getSatellites clear or read that receiver state. The static counters
 * counterA/counterB and stepA/stepB advance modulo 128, and on some paths their parity decides
 * between returning and throwing.
 */
package com.velvetec.location;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ClientCache;
import com.velvetec.internal.ByteState;
import com.velvetec.internal.CipherState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

public final class GpsStatusTracker implements GpsStatus.Listener, GpsStatus.NmeaListener,
        LocationEventSink {
    /**
     * decodeIndexA and decodeIndexB change only inside decode. decodeKey is XORed with a constant
     * to form the fixed part of each character's mask.
     */
    private static int decodeIndexA;
    private static int decodeIndexB = 1;
    private static long decodeKey = -2745619604663602613L;
    /**
     * counterA starts at 1 and counterB at 0. Each public method sets one of them from the other,
     * modulo 128.
     */
    private static int counterA = 1;
    private static int counterB;
    /**
     * Assigned only in the constructor, and every LocationEventSink method delegates to it.
     */
    private LocationReceiver receiver;

    @Override
    public final void reset() {
        // The parity values here are unused, so reset has no throwing branch.
        int next = counterA + 89;
        counterB = next % 128;
        int parity = next % 2;
        this.receiver.reset();
        int next2 = counterB + 85;
        counterA = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public final SatelliteStatus getStatus() {
        // With counterB at its initial 0, next is 63, which is odd, so branch is 98 and the
        // receiver's status is returned. An even sum calls getStatus and then throws a
        // NullPointerException.
        int next = counterB + 63;
        counterA = next % 128;
        int branch = next % 2 == 0 ? 36 : 98;
        LocationReceiver locationReceiver = this.receiver;
        if (branch != 36) {
            SatelliteStatus status = locationReceiver.getStatus();
            int next2 = counterA + 21;
            counterB = next2 % 128;
            int parity = next2 % 2;
            return status;
        }
        locationReceiver.getStatus();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        int next = counterA + 27;
        counterB = next % 128;
        int parity = next % 2;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The key is 19500 plus the sign of the scroll friction, so it is 19499, 19500 or 19501.
        int key = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19500;
        Object[] out = new Object[1];
        decode("", key, out);
        // The LocationManager is looked up on every callback rather than kept in a field. A null
        // result is passed on, and both receiver overrides skip getGpsStatus when the manager is
        // null.
        LocationManager manager = (LocationManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) out[0])
                .intern());
        // Event 1 (GPS_EVENT_STARTED) falls through with no effect. Event 2 (GPS_EVENT_STOPPED)
        // only steps the counters and reaches the parity check below, as does any event outside 1
        // to 4.
        if (event != 1) {
            if (event != 2) {
                if (event == 3) {
                    // Event 3 is GPS_EVENT_FIRST_FIX. The value -1 is the fallback fix time, which
                    // the receiver uses only when it holds no GpsStatus.
                    this.receiver.onStatusEvent(manager, event, -1);
                    return;
                }
                if (event == 4) {
                    // Event 4 is GPS_EVENT_SATELLITE_STATUS. The receiver's override never reads
                    // its status argument, so null is passed.
                    this.receiver.onGnssStatus(manager, null);
                    return;
                }
            } else {
                int next2 = counterB + 11;
                counterA = next2 % 128;
                int parity2 = next2 % 2;
            }
            // An odd sum here raises an ArithmeticException from the division, and an even sum
            // returns normally.
            int next3 = counterA + 115;
            counterB = next3 % 128;
            if ((next3 % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int trap = 1 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    @Override
    public final void onNmeaReceived(long timestamp, String nmea) {
        // With counterA at 1, next is 72, which is even, so branch is 1 and the method returns
        // after forwarding. The timestamp is not passed on.
        int next = counterA + 71;
        counterB = next % 128;
        int branch = next % 2 != 0 ? 0 : 1;
        this.receiver.onNmea(nmea);
        if (branch != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Map<Integer, SatelliteHolder> getSatellites() {
        // With counterA at 1, next is 40, so branch is 1 and the division is skipped. The map
        // returned is whatever the receiver's getSatellites returns.
        int next = counterA + 39;
        counterB = next % 128;
        int branch = next % 2 != 0 ? 0 : 1;
        Map<Integer, SatelliteHolder> satellites = this.receiver.getSatellites();
        if (branch == 0) {
            try {
                int trap = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = counterA + 81;
        counterB = next2 % 128;
        int parity = next2 % 2;
        return satellites;
    }

    // Decodes an obfuscated string with the given key into out[0].
    private static void decode(String str, int key, Object[] out) {
        // A non-null string is turned into its char array. The result goes into out[0] because the
        // method returns nothing.
        Object source = str;
        if ((str != null ? 0 : 1) == 0) {
            int next = decodeIndexA + 33;
            decodeIndexB = next % 128;
            int parity = next % 2;
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        CipherState state = new CipherState();
        state.key = key;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if ((index < chars.length ? 1 : 0) == 0) {
                break;
            }
            int next = decodeIndexB + 103;
            decodeIndexA = next % 128;
            int parity = next % 2;
            // Each character is XORed with its index times key and with a fixed term. Index 0 gets
            // only the fixed term, and each later index adds one more multiple of key. Narrowing
            // to char keeps the low 16 bits.
            values[index] = chars[index] ^ (long) index * state.key
                    ^ (decodeKey ^ 0xc5ef7637e551601cL);
            index++;
            state.index = index;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if ((index < chars.length ? 0 : 1) == 1) {
                break;
            }
            decoded[index] = (char) (int) values[index];
            index++;
            state.index = index;
        }
        out[0] = new String(decoded);
    }

    public GpsStatusTracker() {
        // The anonymous subclass overrides onGnssStatus and onStatusEvent. It works on the
        // inherited LocationReceiver fields paused, hasStatus, timeoutMillis, gpsStatus,
        // timeToFirstFix and satelliteMap.
        this.receiver = new LocationReceiver() {
            private static int decodeIndexA;
            private static int decodeIndexB = 1;
            // stepA and stepB are counters used only by this receiver. encodedChars is the
            // character table its decode reads from.
            private static int stepA;
            private static int stepB = 1;
            private static char[] encodedChars = {};

            // Decodes a slice of encodedChars described by params into out[0].
            private static void decode(String str, int[] params, boolean reverse, Object[] out)
                    throws UnsupportedEncodingException {
                // A non-null str supplies one flag byte per output character, read as ISO-8859-1.
                // params holds offset, length, shift and rotation in that order.
                Object source = str;
                if (str != null) {
                    int next = decodeIndexB + 61;
                    decodeIndexA = next % 128;
                    int parity = next % 2;
                    source = str.getBytes("ISO-8859-1");
                }
                byte[] bits = (byte[]) source;
                ByteState state = new ByteState();
                int offset = params[0];
                int one = 1;
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                // The whole table is decoded into a new array first, then the slice of the given
                // length at offset is copied out. offset plus length must not exceed the table
                // length, or arraycopy throws.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    int i = 0;
                    while (i < tableLength) {
                        int next = decodeIndexA + 109;
                        decodeIndexB = next % 128;
                        if (next % 2 == 0) {
                            decoded[i] = (char) (int) (table[i] / 3115123969971637759L);
                            i >>>= 1;
                        } else {
                            decoded[i] = (char) (int) (table[i] ^ 0x2b3b24befd76cdffL);
                            i++;
                        }
                    }
                    table = decoded;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                // When flag bytes exist, each output char is twice the input char plus its flag
                // bit minus the previous output char. Example: inputs 3 and 5 with flags 1 and 0
                // give 3*2+1-0 = 7, then 5*2-7 = 3.
                if ((bits != null ? 2 : 65) != 65) {
                    int next = decodeIndexA + 25;
                    decodeIndexB = next % 128;
                    int parity = next % 2;
                    char[] unpacked = new char[length];
                    state.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = state.index;
                        if (index >= length) {
                            break;
                        }
                        int next2 = decodeIndexB + 77;
                        decodeIndexA = next2 % 128;
                        int parity2 = next2 % 2;
                        if (bits[index] == 1) {
                            unpacked[index] = (char) (chars[index] * 2 + 1 - previous);
                        } else {
                            unpacked[index] = (char) (chars[index] * 2 - previous);
                        }
                        previous = unpacked[index];
                        index++;
                        state.index = index;
                    }
                    int next3 = decodeIndexA + 121;
                    decodeIndexB = next3 % 128;
                    int parity3 = next3 % 2;
                    chars = unpacked;
                }
                int position;
                // A positive rotation moves the first rotation characters to the end, so "abcde"
                // with rotation 2 becomes "cdeab". rotation must not exceed length.
                if ((rotation > 0 ? 90 : 6) != 6) {
                    char[] copy = new char[length];
                    position = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    position = 0;
                }
                // reverse flips the character order. onStatusEvent passes true and onGnssStatus
                // passes false.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        state.index = position;
                        position = state.index;
                        if ((position < length ? 0 : 1) == 1) {
                            break;
                        }
                        int next = decodeIndexA + 103;
                        decodeIndexB = next % 128;
                        if (next % 2 == 0) {
                            reversed[position] = chars[length + position << 0];
                            position %= 1;
                            continue;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    chars = reversed;
                }
                // A positive shift is subtracted from every character, while zero or a negative
                // value leaves them unchanged.
                if ((shift > 0 ? 0 : one) == 0) {
                    int next = decodeIndexB + 125;
                    decodeIndexA = next % 128;
                    int parity = next % 2;
                    int index = 0;
                    while (true) {
                        state.index = index;
                        index = state.index;
                        if ((index < length ? 21 : 55) == 55) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                    }
                }
                out[0] = new String(chars);
            }

            @Override
            public final void onGnssStatus(LocationManager manager, GnssStatus status) {
                try {
                    int[] params = {};
                    Object[] out = new Object[1];
                    int zero = 0;
                    // The decoded name and a one-element array holding the manager go to the
                    // static method setX(String, Object[]) found by reflection. It is cached under
                    // the same key onStatusEvent uses, so whichever runs first resolves the Method
                    // for both.
                    decode("",
                            params, false, out);
                    String name = ((String) out[0]).intern();
                    Object[] callArgs = {manager};
                    try {
                        Object[] args = new Object[2];
                        args[1] = callArgs;
                        args[0] = name;
                        Map<Integer, Object> cache = ClientCache.methodCache;
                        Object method = cache.get(1378726223);
                        if (method == null) {
                            method = ((Class) ClientCache.resolveClass(43 - KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5790,
                                    (char) TextUtils.getTrimmedLength("")))
                                    .getMethod("setX", String.class, Object[].class);
                            cache.put(1378726223, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwrapping InvocationTargetException rethrows the exception raised
                        // inside setX itself.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // While paused, nothing after the reflective call happens. Otherwise
                    // timeoutMillis becomes 10000. With stepA at 0 the sum is 39, which is odd, so
                    // hasStatus is set false; an even sum sets it true.
                    if (!paused) {
                        int next = stepA + 39;
                        stepB = next % 128;
                        if (next % 2 == 0) {
                            hasStatus = true;
                            timeoutMillis = 10000L;
                            if ((manager != null ? 23 : 44) != 23) {
                                return;
                            }
                        } else {
                            hasStatus = false;
                            timeoutMillis = 10000L;
                            if ((manager != null ? 1 : zero) != 1) {
                                return;
                            }
                        }
                        // getGpsStatus fills the held gpsStatus object when there is one, so the
                        // same instance is reused across callbacks. A null manager returns before
                        // this line.
                        timeToFirstFix = (gpsStatus = manager.getGpsStatus(gpsStatus)).getTimeToFirstFix();
                        for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                            if (satellite != null) {
                                // Satellites are keyed by PRN, so a repeated PRN replaces the
                                // earlier holder. Entries for satellites that are no longer
                                // reported are not removed here.
                                satelliteMap.put(satellite.getPrn(), new SatelliteHolder(satellite));
                                int next2 = stepA + 111;
                                stepB = next2 % 128;
                                int parity = next2 % 2;
                            }
                        }
                    }
                } catch (Throwable error) {
                    throw sneakyThrow(error);
                }
            }

            @Override
            public final void onStatusEvent(LocationManager manager, int event, int fixTime) {
                try {
                    int one = 1;
                    // gpsStatus is refreshed only when a manager is present. Otherwise the
                    // previous value, possibly null, is passed along.
                    if ((manager != null ? 1 : 0) != 0) {
                        int next = stepB + 79;
                        stepA = next % 128;
                        int parity = next % 2;
                        this.gpsStatus = manager.getGpsStatus(this.gpsStatus);
                    }
                    int[] params = {};
                    Object[] out = new Object[1];
                    decode("",
                            params, true, out);
                    String name = ((String) out[0]).intern();
                    // Unlike onGnssStatus, this reflective call receives both the manager and the
                    // current GpsStatus.
                    Object[] callArgs = {manager, this.gpsStatus};
                    try {
                        Object[] args = new Object[2];
                        args[1] = callArgs;
                        args[0] = name;
                        Map<Integer, Object> cache = ClientCache.methodCache;
                        Object method = cache.get(1378726223);
                        if (method == null) {
                            method = ((Class) ClientCache.resolveClass(43 - View.MeasureSpec.getSize(0),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 5790,
                                    (char) TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("setX", String.class, Object[].class);
                            cache.put(1378726223, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A held GpsStatus's time to first fix takes precedence over the fixTime
                    // argument, which is -1 when the call comes from onGpsStatusChanged.
                    GpsStatus status = this.gpsStatus;
                    if ((status == null ? 0 : one) != 0) {
                        super.onStatusEvent(manager, event, status.getTimeToFirstFix());
                        return;
                    }
                    super.onStatusEvent(manager, event, fixTime);
                    int next = stepB + 51;
                    stepA = next % 128;
                    int parity = next % 2;
                } catch (Throwable error) {
                    // sneakyThrow lets checked exceptions from decode and reflection escape
                    // overrides that declare none.
                    throw sneakyThrow(error);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The erased cast rethrows the original throwable unchanged, and the return type
                // lets callers write throw sneakyThrow(error).
                throw (T) thrown;
            }
        };
    }
}
