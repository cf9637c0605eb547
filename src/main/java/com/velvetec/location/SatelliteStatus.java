package com.velvetec.location;

/** Summary of the GPS engine's status: whether one was received, the time to first fix and the fix from NMEA. */
public final class SatelliteStatus {
    public final boolean hasStatus;
    public final int timeToFirstFix;
    public final int satelliteCount;
    public final int satellitesUsedInFix;
    public final ParsedLocation location;

    public SatelliteStatus(boolean hasStatus, int timeToFirstFix, int satelliteCount, int satellitesUsedInFix,
                           ParsedLocation location) {
        this.hasStatus = hasStatus;
        this.timeToFirstFix = timeToFirstFix;
        this.satelliteCount = satelliteCount;
        this.satellitesUsedInFix = satellitesUsedInFix;
        this.location = location;
    }
}
