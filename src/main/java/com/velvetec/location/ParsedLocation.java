/*
 * Holds the latest fix built from NMEA sentences, one field per reported value, with every access
 * locked on the instance. The floats start as NaN and fixQuality as -1, meaning not yet reported.
 * updatedAtMillis stays 0 until the first finishUpdate, which stamps the wall-clock time the
 * sentence was completed. Each getter locks on its own, so reading several fields does not take
 * them from a single sentence.
 */
package com.velvetec.location;

/**
 * The fix read from NMEA sentences. Handlers set the fields a sentence carries; {@link #finishUpdate}
 * ends the update of one sentence and stamps when it was taken.
 */
public final class ParsedLocation {
    private float latitude = Float.NaN;
    private float longitude = Float.NaN;
    private float altitude = Float.NaN;
    private float speed = Float.NaN;
    private float bearing = Float.NaN;
    private float time = Float.NaN;
    private int fixQuality = -1;
    private long updatedAtMillis;

    public synchronized void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public synchronized void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public synchronized void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public synchronized void setSpeed(float speed) {
        this.speed = speed;
    }

    public synchronized void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /** The sentence's UTC time of day (hhmmss.ss). */
    public synchronized void setTime(float time) {
        this.time = time;
    }

    public synchronized void setFixQuality(int fixQuality) {
        this.fixQuality = fixQuality;
    }

    public synchronized void finishUpdate() {
        updatedAtMillis = System.currentTimeMillis();
    }

    public synchronized float getLatitude() {
        return latitude;
    }

    public synchronized float getLongitude() {
        return longitude;
    }

    public synchronized float getAltitude() {
        return altitude;
    }

    public synchronized float getSpeed() {
        return speed;
    }

    public synchronized float getBearing() {
        return bearing;
    }

    public synchronized float getTime() {
        return time;
    }

    public synchronized int getFixQuality() {
        return fixQuality;
    }

    public synchronized long getUpdatedAtMillis() {
        return updatedAtMillis;
    }

    /**
     * NaN is the only unset marker, so a position set to 0.0 counts. Altitude, speed and the other
     * fields are not checked and may still be NaN.
     */
    public synchronized boolean hasPosition() {
        return !Float.isNaN(latitude) && !Float.isNaN(longitude);
    }
}
