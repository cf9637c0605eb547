package com.velvetec.core;

/**
 * A sensor the collector registered: its type, label and sampling rate, its registration status, and
 * the history of its readings (a {@link ReadingHistory}).
 */
public final class SensorRecord {
    /** Turns a reading's values into the values that are kept. */
    public interface ResultCallback extends ReadingHistory.Transformer {
    }

    /** Decides whether a reading differs enough from the last kept one to be kept too. */
    public static final class Bounds implements ReadingHistory.Matcher {
        private final ReadingHistory.Matcher matcher;

        Bounds(float lower, float upper) {
            this.matcher = ReadingHistory.createMatcher(lower, upper);
        }

        @Override
        public boolean matches(float[] last, float[] current) {
            return matcher.matches(last, current);
        }
    }

    public final int type;
    public final String name;
    public final int samplingRate;
    public int status;
    private final ReadingHistory history;

    public SensorRecord(int type, String name, long period, int samplingRate, ResultCallback callback, Bounds bounds) {
        this.type = type;
        this.name = name;
        this.samplingRate = samplingRate;
        this.history = new ReadingHistory(type, name, period, samplingRate, callback, bounds);
    }

    public SensorRecord(int type, String name, float minDistance, long period, int samplingRate) {
        this.type = type;
        this.name = name;
        this.samplingRate = samplingRate;
        this.history = new ReadingHistory(type, name, minDistance, period, samplingRate);
    }

    public void onReading(SensorReading reading) {
        history.add(reading);
    }

    /** The pressure callback: converts pressure to altitude. */
    public static ResultCallback defaultCallback() {
        final ReadingHistory.Transformer altitude = ReadingHistory.createAltitudeTransformer();
        return new ResultCallback() {
            @Override
            public float[] apply(float[] input) {
                return altitude.apply(input);
            }
        };
    }

    public static Bounds createBounds(float lower, float upper) {
        return new Bounds(lower, upper);
    }
}
