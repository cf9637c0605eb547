/*
 * Turns delimited text lines of location data into updates on a ParsedLocation. The static
 * initializer fills a table that maps decoded type keys to five LineHandler implementations.
 * parseLine checks a decoded prefix, splits the line on a decoded separator, looks up the
 * upper-cased first field and lets the matching handler write fields into the location. Handlers
 * convert degrees-and-minutes coordinates through parseLatitude and parseLongitude, which report
 * failure as Float.MAX_VALUE. Every key, prefix and separator comes from decodeString, which reads
 * xorKey, so initXorKey must run before the first decode, and most methods also step the shared
 * static counters.
 */
package com.velvetec.location;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecoderState;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VelveTecClientBootBroadcastReceiver
{
    /**
     * stateA and flagB are stepped inside decodeString, while stateB and flagA are stepped by the
     * other methods; each update reduces modulo 128, so starting from non-negative values they
     * stay in 0..127.
     */
    private static int stateA;
    private static int flagB = 1;
    private static int flagA;
    /**
     * Set only by initXorKey and mixed into every character decodeString produces, so any decode
     * that ran before it was set would give different keys.
     */
    private static int xorKey;
    /**
     * Keyed by interned decoded strings; the LinkedHashMap keeps insertion order, and a second put
     * with an equal key would replace the earlier handler.
     */
    private static final Map<String, LineHandler> handlers;
    private static int stateB;

    static {
        // Runs first because the five decodeString calls below depend on xorKey.
        initXorKey();
        handlers = new LinkedHashMap<>();
        stateB = 1;
        // Each group below derives the rotation, shift and length arguments for one decode from
        // platform calls and sign comparisons, then registers one handler under the decoded key.
        int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
        float g = TypedValue.complexToFloat(0);
        int i1 = (g > 0.0F ? 1 : (g == 0.0F ? 0 : -1)) + 208;
        long p = android.os.Process.getElapsedCpuTime();
        long l = 5L + ((p < 0L) ? -1 : ((p == 0L) ? 0 : 1));
        Object a[] = new Object[1];
        decodeString(true, i, "", i1, (int) l, a);
        handlers.put(((String)a[0]).intern(), new VelveTecClientBootBroadcastReceiver.GpsFullHandler((byte) 0));

        int j = 5 - Color.red(0);
        int k = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 210;
        long p1 = android.os.Process.getElapsedCpuTime();
        int i2 = (int) (5L + ((p1 < 0L) ? -1 : ((p1 == 0L) ? 0 : 1)));
        Object a1[] = new Object[1];
        decodeString(true, j, "", k, i2, a1);
        handlers.put(((String)a1[0]).intern(), new VelveTecClientBootBroadcastReceiver.GpsBasicHandler((byte) 0));

        int l1 = 4 - (byte) KeyEvent.getModifierMetaStateMask();
        float key = TypedValue.complexToFraction(0,0.0F, 0.0F);
        int j1 = 6 - ((key > 0.0F) ? 1 : (key == 0.0F ? 0 : -1));
        int l2 = 211 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object a2[] = new Object[1];
        decodeString(true, l1, "", l2, j1, a2);
        handlers.put(((String)a2[0]).intern(), new VelveTecClientBootBroadcastReceiver.GpsSpeedHandler((byte) 0));

        int l3 = 2 - MotionEvent.axisFromString("");
        int i3 = 215 + ExpandableListView.getPackedPositionGroup(0L);
        int k1 = 6 - ExpandableListView.getPackedPositionGroup(0L);
        Object obj[] = new Object[1];
        decodeString(true, l3, "", i3, k1, obj);
        handlers.put(((String)obj[0]).intern(), new VelveTecClientBootBroadcastReceiver.AltitudeHandler((byte) 0));

        long key1 = SystemClock.elapsedRealtime();
        int j2 = 5 - ((key1 < 0L) ? -1 : ((key1 == 0L) ? 0 : 1));
        int i4 = 214 - Drawable.resolveOpacity(0, 0);
        int l4 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6;
        Object obj1[] = new Object[1];
        decodeString(true, j2, "", i4, l4, obj1);
        handlers.put(((String)obj1[0]).intern(), new VelveTecClientBootBroadcastReceiver.SpeedHandler((byte) 0));
        // Advances the shared counters once more after the table is complete; the parity value is
        // not used further.
        int step = flagA + 109;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * Converts a two-digit-degrees-and-minutes value to decimal degrees,
     * negated when the hemisphere field starts with the decoded prefix.
     */
    private static float parseLatitudeValue(String value, String hemisphere)
    {
        int step = stateB + 67;
        flagA = step % 128;
        int parity = step % 2;
        float degrees;
        int j1;
        try
        {
            // The first two characters are whole degrees and the rest are minutes, e.g. "4807.038"
            // gives 7.038 / 60 + 48 ≈ 48.1173.
            degrees = Float.parseFloat(value.substring(2)) / 60.0F + Float.parseFloat(value.substring(0, 2));
            int i = View.resolveSizeAndState(0, 0, 0) + 1;
            int j = 226 - Color.argb(0, 0, 0, 0);
            int k = 1 - (ViewConfiguration.getTouchSlop() >> 8);
            Object a1[] = new Object[1];
            decodeString(true, i, "", j, k, a1);
            j1 = 66;
            // j1 works as a flag: it stays 66 for a positive result and becomes 12 when the
            // hemisphere matches the decoded prefix, which selects the negated return below.
            if (hemisphere.startsWith(((String)a1[0]).intern()))
            {
                j1 = 12;
            }
        }
        catch (Exception exception)
        {
            // A value shorter than two characters, a non-numeric part or a null argument all end
            // up here, and Float.MAX_VALUE is the sentinel the handlers test with >=.
            return Float.MAX_VALUE;
        }
        if (j1 != 66) {
            int step2 = stateB + 21;
            flagA = step2 % 128;
            int parity2 = step2 % 2;
            return -degrees;
        }
        return degrees;
    }

    /**
     * Decodes a string by shifting each character, rotating the result left
     * by {@code i} positions and, if {@code flag} is set, reversing it.
     */
    private static void decodeString(boolean flag, int i, String s, int j, int i1, Object[] ao) {
        // Output goes into ao[0] rather than a return value; i1 fixes the result length, j is
        // added to every character and i is the left-rotation count.
        char ac[] = s != null ? s.toCharArray() : null;

        DecoderState k3 = new DecoderState();
        char ac1[] = new char[i1];
        k3.index = 0;

        // Stops at the shorter of i1 and the source length, so with a short source the remaining
        // slots keep the default char value.
        while (k3.index < i1 && k3.index < ac.length) {
            int step = flagB + 35;
            stateA = step % 128;
            int parity = step % 2;
            ac1[k3.index] = (char) ((k3.currentChar = ac[k3.index]) + j);
            // The long XOR is narrowed back to int, so only its low 32 bits are subtracted from
            // the character.
            ac1[k3.index] = (char) (ac1[k3.index] - (int) (xorKey ^ 0x855fcffe0e3e31b3L));
            k3.index++;
        }
        // Rotates left by i, e.g. "abcde" with i = 2 becomes "cdeab": the first two characters are
        // copied to the end and the last three to the front; i must not exceed i1 or arraycopy
        // throws.
        if (i > 0) {
            k3.shift = i;
            char ac2[] = new char[i1];

            System.arraycopy(ac1, 0, ac2, 0, i1);

            int i2 = k3.shift;
            System.arraycopy(ac2, 0, ac1, i1 - i2, i2);

            int j2 = k3.shift;
            System.arraycopy(ac2, j2, ac1, 0, i1 - j2);
        }

        // Reversal maps position k to i1 - k - 1, so "cdeab" becomes "baedc".
        if (flag) {
            int step = stateA + 65;
            flagB = step % 128;
            char ac3[];
            if (step % 2 == 0)
            {
                ac3 = new char[i1];
                k3.index = 1;
            } else {
                ac3 = new char[i1];
                k3.index = 0;
            }
            while (k3.index < i1) {
                ac3[k3.index] = ac1[i1 - k3.index - 1];
                k3.index++;
            }
            ac1 = ac3;
        }
        ao[0] = new String(ac1);
    }

    /**
     * Must be called before any decodeString call; the static initializer does this as its first
     * step.
     */
    public static void initXorKey() {
        xorKey = 238956860;
    }

    /**
     * Returns TextUtils.isEmpty, which is true for null or a zero-length string; a value of only
     * spaces counts as non-empty.
     */
    private static boolean isEmptyValue(String s) {
        int step = stateB + 59;
        flagA = step % 128;
        if (step % 2 == 0) {
            boolean empty = TextUtils.isEmpty(s);
            int step2 = flagA + 97;
            stateB = step2 % 128;
            int parity = step2 % 2;
            return empty;
        }
        TextUtils.isEmpty(s);
        throw null;
    }

    /**
     * Public entry that advances the shared counters and hands the work to parseLatitudeValue.
     */
    public static float parseLatitude(String value, String hemisphere) {
        int step = flagA + 25;
        stateB = step % 128;
        if (step % 2 != 0) {
            return parseLatitudeValue(value, hemisphere);
        }
        parseLatitudeValue(value, hemisphere);
        throw null;
    }

    /**
     * Public entry that advances the shared counters and hands the work to parseLongitudeValue.
     */
    public static float parseLongitude(String value, String hemisphere) {
        int step = flagA + 63;
        stateB = step % 128;
        if (step % 2 != 0) {
            return parseLongitudeValue(value, hemisphere);
        }
        parseLongitudeValue(value, hemisphere);
        throw null;
    }

    /**
     * Converts a three-digit-degrees-and-minutes value to decimal degrees,
     * negated when the hemisphere field starts with the decoded prefix.
     */
    private static float parseLongitudeValue(String value, String hemisphere) {
        int step = stateB + 41;
        flagA = step % 128;
        int parity = step % 2;
        float degrees;
        int i;
        try
        {
            // Uses three degree digits instead of two, e.g. "01131.000" gives 31.000 / 60 + 11 ≈
            // 11.5167.
            degrees = Float.parseFloat(value.substring(3)) / 60.0F + Float.parseFloat(value.substring(0, 3));
            int i1 = 1 - Drawable.resolveOpacity(0, 0);
            int j1 = 230 - (android.os.Process.myTid() >> 22);
            int j = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
            Object a1[] = new Object[1];
            decodeString(false, i1, "", j1, j, a1);
            i = 0;
            // Unlike the latitude decode, this prefix is decoded without reversal; a match sets i
            // to 1 and selects the negated result.
            if (hemisphere.startsWith(((String)a1[0]).intern()))
            {
                i = 1;
            }
        }
        catch (Exception exception)
        {
            return Float.MAX_VALUE;
        }
        if (i != 0) {
            int step2 = stateB + 31;
            flagA = step2 % 128;
            int parity2 = step2 % 2;
            return -degrees;
        }
        return degrees;
    }

    /**
     * Used by every handler to reject missing fields before parsing them.
     */
    public static boolean isBlank(String s) {
        int step = stateB + 55;
        flagA = step % 128;
        int i1 = step % 2 != 0 ? 0 : 1;
        boolean blank = isEmptyValue(s);
        if (i1 == 0) {
            int i2 = 51 / 0;
        }
        return blank;
    }

    /**
     * Answers only whether the first field names a registered handler; unlike parseLine it does
     * not check the line prefix and parses no values.
     */
    public static boolean isCoordinateString(String s) {
        int step = flagA + 29;
        stateB = step % 128;
        if (step % 2 != 0) {
            if (TextUtils.isEmpty(s)) {
                int step2 = stateB + 77;
                flagA = step2 % 128;
                if (step2 % 2 == 0) {
                    return false;
                }
                throw null;
            }
            int i1 = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
            int j = 187 - (ViewConfiguration.getTapTimeout() >> 16);
            int l = 1 - View.MeasureSpec.getSize(0);
            Object obj[] = new Object[1];
            decodeString(true, i1, "", j, l, obj);
            // String.split reads the decoded separator as a regular expression and drops trailing
            // empty strings, so a line ending in empty fields yields fewer elements than
            // separators suggest.
            String fields[] = s.split(((String)obj[0]).intern());
            // The first field is upper-cased before lookup, so the line's case does not matter,
            // but the stored keys are compared exactly as decoded.
            if (fields.length <= 0 || !handlers.containsKey(fields[0].toUpperCase())) {
                return false;
            }
            int counter = flagA;
            int step3 = counter + 67;
            stateB = step3 % 128;
            int parity3 = step3 % 2;
            int step4 = counter + 69;
            stateB = step4 % 128;
            int parity4 = step4 % 2;
            return true;
        }
        TextUtils.isEmpty(s);
        throw null;
    }

    /**
     * Returns true only when the prefix matches, the type is registered and the handler accepts
     * the fields; otherwise the location is left unchanged by a handler.
     */
    public static boolean parseLine(String line, ParsedLocation location) {
        int step = stateB + 47;
        flagA = step % 128;
        int parity = step % 2;
        boolean flag = false;
        int i = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
        int j = (ViewConfiguration.getFadingEdgeLength() >> 16) + 179;
        int l = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
        Object obj[] = new Object[1];
        decodeString(false, i, "", j, l, obj);
        // Lines without the decoded prefix are ignored entirely, including the finishUpdate call.
        if (line.startsWith(((String) obj[0]).intern())) {
            int i0 = TextUtils.indexOf("", "") + 1;
            int i1 = 187 - View.combineMeasuredStates(0, 0);
            int k1 = 1 - Color.argb(0, 0, 0, 0);
            Object obj1[] = new Object[1];
            decodeString(true, i0, "", i1, k1, obj1);
            // fields.length is 0 only when the line consists solely of separators, because split
            // removes the trailing empty strings.
            String fields[] = line.split(((String)obj1[0]).intern());
            if (fields.length == 0) {
                return false;
            }
            String type = fields[0].toUpperCase();
            // The lookup key is the whole first field, including the prefix checked above.
            if (handlers.containsKey(type)) {
                flag = handlers.get(type).handle(fields, location);
                int step2 = flagA + 77;
                stateB = step2 % 128;
                int parity2 = step2 % 2;
            }
            // Runs for any prefixed line that gets this far, even when the type was unknown or the
            // handler returned false.
            location.finishUpdate();
        }
        return flag;
    }

    /**
     * A handler receives the already split fields, with the type in fields[0], and reports whether
     * it applied them to the location.
     */
    public interface LineHandler
    {

        boolean handle(String fields[], ParsedLocation location);
    }

    /**
     * Needs at least ten fields: time in 1, latitude and hemisphere in 2 and 3, longitude and
     * hemisphere in 4 and 5, fix quality in 6 and altitude in 9.
     */
    public static final class GpsFullHandler implements LineHandler
    {

        /**
         * The byte argument is ignored; the constructor only delegates to the private no-argument
         * one.
         */
        public GpsFullHandler(byte byte0)
        {
            this();
        }

        @Override
        public final boolean handle(String fields[], ParsedLocation location)
        {
            if (fields.length < 10)
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[1]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[2]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[3]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[4]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[5]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[6]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[9]))
                return false;
            // Both coordinates are checked for the sentinel before any setter runs, so a bad
            // coordinate leaves the location untouched.
            float latitude = VelveTecClientBootBroadcastReceiver.parseLatitude(fields[2], fields[3]);
            if (latitude >= Float.MAX_VALUE)
                return false;
            float longitude = VelveTecClientBootBroadcastReceiver.parseLongitude(fields[4], fields[5]);
            if (longitude >= Float.MAX_VALUE)
                return false;
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // A non-numeric time, fix quality or altitude throws NumberFormatException out of
            // handle after latitude and longitude have already been set.
            location.setTime(Float.parseFloat(fields[1]));
            location.setFixQuality(Integer.parseInt(fields[6]));
            location.setAltitude(Float.parseFloat(fields[9]));
            return true;
        }

        private GpsFullHandler()
        {
        }
    }


    /**
     * Needs at least six fields: latitude and hemisphere in 1 and 2, longitude and hemisphere in 3
     * and 4, and time in 5.
     */
    public static final class GpsBasicHandler
        implements LineHandler
    {

        public GpsBasicHandler(byte byte0)
        {
            this();
        }

        @Override
        public final boolean handle(String fields[], ParsedLocation location)
        {
            if (fields.length < 6)
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[1]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[2]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[3]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[4]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[5]))
                return false;
            float latitude = VelveTecClientBootBroadcastReceiver.parseLatitude(fields[1], fields[2]);
            if (latitude >= Float.MAX_VALUE)
                return false;
            float longitude = VelveTecClientBootBroadcastReceiver.parseLongitude(fields[3], fields[4]);
            if (longitude >= Float.MAX_VALUE)
                return false;
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(Float.parseFloat(fields[5]));
            return true;
        }

        private GpsBasicHandler()
        {
        }
    }


    /**
     * Needs at least nine fields: time in 1, latitude pair in 3 and 4, longitude pair in 5 and 6,
     * speed in 7 and bearing in 8; field 2 is not read.
     */
    public static final class GpsSpeedHandler
        implements LineHandler
    {

        public GpsSpeedHandler(byte byte0)
        {
            this();
        }

        @Override
        public final boolean handle(String fields[], ParsedLocation location)
        {
            if (fields.length < 9)
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[1]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[3]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[4]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[5]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[6]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[7]))
                return false;
            if (VelveTecClientBootBroadcastReceiver.isBlank(fields[8]))
                return false;
            // Speed and bearing are written only after both coordinates pass the sentinel check.
            float latitude = VelveTecClientBootBroadcastReceiver.parseLatitude(fields[3], fields[4]);
            if (latitude >= Float.MAX_VALUE)
                return false;
            float longitude = VelveTecClientBootBroadcastReceiver.parseLongitude(fields[5], fields[6]);
            if (longitude >= Float.MAX_VALUE)
                return false;
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(Float.parseFloat(fields[1]));
            location.setSpeed(Float.parseFloat(fields[7]));
            location.setBearing(Float.parseFloat(fields[8]));
            return true;
        }

        private GpsSpeedHandler()
        {
        }
    }


    /**
     * Sets only the altitude, taken from field 1, and leaves every other value in the location as
     * it was.
     */
    public static final class AltitudeHandler
        implements LineHandler
    {

        public AltitudeHandler(byte byte0)
        {
            this();
        }

        @Override
        public final boolean handle(String fields[], ParsedLocation location)
        {
            if (fields.length >= 2 && !VelveTecClientBootBroadcastReceiver.isBlank(fields[1]))
            {
                // parseFloat throws NumberFormatException for a non-numeric value, and the
                // exception passes out of handle.
                location.setAltitude(Float.parseFloat(fields[1]));
                return true;
            }
            return false;
        }

        private AltitudeHandler()
        {
        }
    }

    /**
     * Sets only the speed, taken from field 3, so a line needs at least four fields.
     */
    public static final class SpeedHandler implements LineHandler
    {

        public SpeedHandler(byte byte0)
        {
            this();
        }

        @Override
        public final boolean handle(String fields[], ParsedLocation location)
        {
            if (fields.length >= 4 && !VelveTecClientBootBroadcastReceiver.isBlank(fields[3]))
            {
                // As with altitude, a non-numeric value throws out of handle instead of returning
                // false.
                location.setSpeed(Float.parseFloat(fields[3]));
                return true;
            }
            return false;
        }

        private SpeedHandler()
        {
        }
    }
}
