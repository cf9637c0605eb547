/*
 * Keeps a bounded, ordered history of readings, storing a new reading only when it has moved far
 * enough from the last stored one, and renders the history as one string. Each added reading first
 * passes through an optional Transformer, which rewrites its values in place, then through
 * isMoved, which uses an optional Matcher or else a summed-distance test against minDistance.
 * describe formats each value with a DecimalFormat whose pattern, like the separators, is produced
 * by decodeString. Static factories build a transformer that adds altitude from pressure and a
 * matcher with per-axis thresholds; the two produce and expect two-value arrays.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalvolia.accountplatform.accountpage.presentation.component.PlatformVersionComponent;
import com.velvetec.internal.CipherState;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ReadingHistory {
    private static char[] encodedTable = {};
    private static char encodedWidth = '\u86a1';
    private float minDistance = 0;
    /**
     * Upper bound on stored entries; once a second or later stored reading pushes the count above
     * it, the oldest entry is dropped.
     */
    private final int maxSize;
    public int version;
    public String name;
    public int disabled = 0;
    public long sequence;
    /**
     * Last reading that was actually stored, the reference for the next movement test; rejected
     * readings never replace it.
     */
    private Reading lastEntry = null;
    private final ArrayList<Reading> entries = new ArrayList<>();
    private Transformer transformer = null;
    private Matcher matcher = null;

    public ReadingHistory(int version, String name, float minDistance, long sequence, int maxSize) {
        this.version = version;
        this.name = name;
        this.sequence = sequence;
        this.maxSize = maxSize;
        this.minDistance = minDistance;
    }

    // The given version is ignored; this constructor always uses version 6.
    public ReadingHistory(int version, String name, long sequence, int maxSize,
                    Transformer transformer, Matcher matcher) {
        this.version = 6;
        this.name = name;
        this.sequence = sequence;
        this.maxSize = maxSize;
        this.transformer = transformer;
        this.matcher = matcher;
    }

    public int size() {
        return entries.size();
    }

    public void add(Reading d) {
        // The transformed array is written back into the reading itself, so callers holding d see
        // the new values even when the reading is rejected.
        float[] fromVals = d.values = applyTransform(d.values);
        // The first reading is stored without any movement test and without trimming.
        if (lastEntry == null) {
            entries.add(d);
            lastEntry = d;
            return;
        }
        if (isMoved(lastEntry.values, fromVals)) {
            entries.add(d);
            lastEntry = d;
            // Removes one item from the front, so the list stays ordered oldest first; with
            // maxSize 5 the sixth stored reading evicts the first.
            if (maxSize < entries.size()) entries.remove(0);
        }
    }

    public String describe() {
        // Any nonzero disabled value yields an empty string.
        if (disabled != 0) return "";
        StringBuilder sb = new StringBuilder();
        Locale locale = CoreSettings.DATE_LOCALE;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The pattern length is 9 minus the sign of the global action key timeout, and the decoded
        // text is read back from the one-slot output array.
        int patternLength = 9 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1));
        byte b = (byte) (View.MeasureSpec.getMode(0) + 1);
        Object[] patternOut = new Object[1];
        decodeString(patternLength, "", b, patternOut);
        String pattern = ((String) patternOut[0]).intern();
        NumberFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);
        for (int i = 0; i < entries.size(); i++) {
            Reading entry = entries.get(i);
            float[] values = entry.values;
            for (float f : values) {
                sb.append(decimalFormat.format(f));
                // A separator is decoded and appended after every value, so the last value of an
                // entry is also followed by one before the timestamp.
                int length = -TextUtils.indexOf("", '0', 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                b = (byte) (82 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)));
                Object[] valueSeparatorOut = new Object[1];
                decodeString(length, "", b, valueSeparatorOut);
                sb.append(((String) valueSeparatorOut[0]).intern());
            }
            sb.append(entry.timestamp);
            // The entry separator goes only between entries, never after the last.
            if (i < entries.size() - 1) {
                b = (byte) (74 - View.MeasureSpec.getSize(0));
                Object[] entrySeparatorOut = new Object[1];
                decodeString(Color.blue(0) + 1, "", b, entrySeparatorOut);
                sb.append(((String) entrySeparatorOut[0]).intern());
            }
        }
        return sb.toString();
    }

    // Whether the new values differ enough from the last stored ones to be recorded.
    private boolean isMoved(float[] lastValues, float[] currentValues) {
        // A missing array on either side counts as movement, so such readings are always stored.
        if (lastValues == null || currentValues == null) return true;
        if (matcher == null) {
            float totalDist = 0;
            // Iterates over the last values' length, so the current array must be at least as
            // long; for last {1, 2} and current {1.5, 1} the total is 0.5 + 1 = 1.5, recorded when
            // minDistance is at most 1.5.
            for (int i = 0; i < lastValues.length; i++) {
                totalDist += Math.abs(lastValues[i] - currentValues[i]);
            }
            // The six-argument constructor leaves minDistance at 0, so with a null matcher there
            // every reading passes unless a difference is NaN.
            return totalDist >= minDistance;
        }
        return matcher.matches(lastValues, currentValues);
    }

    private float[] applyTransform(float[] values) {
        // Null values and a missing transformer both return the input unchanged.
        return transformer != null && values != null ? transformer.apply(values) : values;
    }

    public static Transformer createAltitudeTransformer() {
        return new Transformer() {
            @Override
            public float[] apply(float[] values) {
                // SensorManager.getAltitude turns the pressure in hectopascals into metres against
                // standard sea-level pressure; values after the first are dropped, and an empty
                // array is returned as is.
                if (values.length > 0) {
                    return new float[]{
                            values[0],
                            SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, values[0])
                    };
                }
                return values;
            }
        };
    }

    public static Matcher createMatcher(final float thresholdX, final float thresholdY) {
        return new Matcher() {
            private float limitX = thresholdX;
            private float limitY = thresholdY;
            @Override
            public boolean matches(float[] lastValues, float[] currentValues) {
                // Each axis is checked on its own: thresholds 1 and 5 with last {1000, 100} and
                // current {1000.5, 106} give 0.5 and 6, so the reading matches through the second
                // axis. Arrays of any other length always match.
                if (lastValues.length == 2 && currentValues.length == 2) {
                    float x = Math.abs(lastValues[0] - currentValues[0]);
                    float y = Math.abs(lastValues[1] - currentValues[1]);
                    return (x >= limitX || y >= limitY);
                } else {
                    return true;
                }
            }
        };
    }

    public interface Transformer {
        float[] apply(float[] input);
    }

    public interface Matcher {
        boolean matches(float[] last, float[] current);
    }

    // Decodes an encoded string with a two-character grid cipher and stores it in out[0].
    private static void decodeString(int length, String str, byte offset, Object[] out) {
        int evenLength;
        char[] chars = str != null ? str.toCharArray() : null;
        CipherState state = new CipherState();
        // The static table and width are stored XORed with the same long constant; only its low 16
        // bits survive the char cast.
        char[] table = encodedTable;
        if (table != null) {
            char[] decodedTable = new char[table.length];
            for (int j = 0; j < table.length; j++) {
                decodedTable[j] = (char) ((int) (table[j] ^ 0xd3c995fb0b4b86a3L));
            }
            table = decodedTable;
        }
        char c = (char) ((int) (encodedWidth ^ 0xd3c995fb0b4b86a3L));
        char[] result = new char[length];
        // With an odd length the final char has no partner and is only shifted down by offset.
        if (length % 2 != 0) {
            evenLength = length - 1;
            result[evenLength] = (char) (chars[evenLength] - offset);
        } else {
            evenLength = length;
        }
        if (evenLength > 1) {
            state.position = 0;
            while (state.position < evenLength) {
                state.first = chars[state.position];
                state.second = chars[state.position + 1];
                // Identical pairs are not looked up in the grid, only shifted by offset.
                if (state.first == state.second) {
                    result[state.position] = (char) (state.first - offset);
                    result[state.position + 1] = (char) (state.second - offset);
                } else {
                    // Each char is split into a row and column of a grid c wide, and table holds
                    // the grid row by row at index row * c + column.
                    state.firstRow = state.first / c;
                    state.firstColumn = state.first % c;
                    state.secondRow = state.second / c;
                    state.secondColumn = state.second % c;
                    if (state.firstColumn == state.secondColumn) {
                        // Same column: both rows are moved with wraparound via wrapIndex.
                        state.firstRow = PlatformVersionComponent.wrapIndex(state.firstRow, c, 1, c);
                        state.secondRow = PlatformVersionComponent.wrapIndex(state.secondRow, c, 1, c);
                        result[state.position] = table[(state.firstRow * c) + state.firstColumn];
                        result[state.position + 1] = table[(state.secondRow * c) + state.secondColumn];
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: the first column steps back by one, wrapping from 0 to c - 1,
                        // while the second is moved with wrapIndex.
                        state.firstColumn = ((state.firstColumn + c) - 1) % c;
                        state.secondColumn = PlatformVersionComponent.wrapIndex(state.secondColumn, c, 1, c);
                        result[state.position] = table[(state.firstRow * c) + state.firstColumn];
                        result[state.position + 1] = table[(state.secondRow * c) + state.secondColumn];
                    } else {
                        // Otherwise the two chars swap columns, taking the opposite corners of
                        // their rectangle.
                        result[state.position] = table[(state.firstRow * c) + state.secondColumn];
                        result[state.position + 1] = table[(state.secondRow * c) + state.firstColumn];
                    }
                }
                state.position += 2;
            }
        }
        // A final XOR with 0x359a is applied to every position, including the odd trailing char.
        for (int k = 0; k < length; k++) {
            result[k] = (char) (result[k] ^ 0x359a);
        }
        out[0] = new String(result);
    }
}
