/*
 * Copies one GpsSatellite's readings into final fields when it is built, so a later report needs a
 * new holder. LocationReceiver.getStatus counts the holders whose usedInFix is set.
 */
package com.velvetec.location;

import android.location.GpsSatellite;

/** A copy of one satellite's values as the GPS engine last reported them. */
public final class SatelliteHolder {
    public final int prn;
    public final float snr;
    public final float azimuth;
    public final float elevation;
    public final boolean usedInFix;
    public final boolean hasAlmanac;
    public final boolean hasEphemeris;

    public SatelliteHolder(GpsSatellite satellite) {
        this.prn = satellite.getPrn();
        this.snr = satellite.getSnr();
        this.azimuth = satellite.getAzimuth();
        this.elevation = satellite.getElevation();
        this.usedInFix = satellite.usedInFix();
        this.hasAlmanac = satellite.hasAlmanac();
        this.hasEphemeris = satellite.hasEphemeris();
    }
}
