/*
 * Collects what the GPS engine reports for one listener. Status events record that a status
 * arrived and the time to first fix, NMEA sentences update a ParsedLocation, and subclasses fill
 * satelliteMap from onGnssStatus. While paused is set, onStatusEvent and onNmea ignore their
 * input. getStatus summarises the current state in a SatelliteStatus, and reset empties it again.
 */
package com.velvetec.location;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps what the GPS engine reports: the satellites and time to first fix from status events, and the
 * fix parsed from NMEA sentences. Subclasses read the engine's status in {@link #onGnssStatus}.
 */
public abstract class LocationReceiver {
    private static final int GPS_EVENT_FIRST_FIX = 3;

    protected volatile boolean paused;
    protected volatile boolean hasStatus;
    protected volatile long timeoutMillis;
    protected volatile int timeToFirstFix = -1;
    protected GpsStatus gpsStatus;
    protected final Map<Integer, SatelliteHolder> satelliteMap = new ConcurrentHashMap<>();
    private volatile ParsedLocation location = new ParsedLocation();

    public abstract void onGnssStatus(LocationManager manager, GnssStatus status);

    public void onStatusEvent(LocationManager manager, int event, int fixTime) {
        if (paused) {
            return;
        }
        hasStatus = true;
        // Only a first-fix event with a non-negative time is kept. Any other event, or a negative
        // time, leaves the earlier value, which starts at -1.
        if (event == GPS_EVENT_FIRST_FIX && fixTime >= 0) {
            timeToFirstFix = fixTime;
        }
    }

    public void onNmea(String nmea) {
        if (paused || nmea == null) {
            return;
        }
        if (VelveTecClientBootBroadcastReceiver.isCoordinateString(nmea)) {
            VelveTecClientBootBroadcastReceiver.parseLine(nmea, location);
        }
    }

    public void reset() {
        hasStatus = false;
        timeToFirstFix = -1;
        satelliteMap.clear();
        // A new ParsedLocation replaces the old one instead of clearing it, so a SatelliteStatus
        // taken before the reset keeps the fix it was given.
        location = new ParsedLocation();
    }

    public SatelliteStatus getStatus() {
        int used = 0;
        for (SatelliteHolder satellite : satelliteMap.values()) {
            if (satellite.usedInFix) {
                used++;
            }
        }
        return new SatelliteStatus(hasStatus, timeToFirstFix, satelliteMap.size(), used, location);
    }

    public Map<Integer, SatelliteHolder> getSatellites() {
        return satelliteMap;
    }
}
