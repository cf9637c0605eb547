package com.velvetec.core;

import android.hardware.SensorEvent;

/** A reading taken from a sensor event: a copy of its values and its timestamp. */
public final class SensorReading extends Reading {
    public SensorReading(SensorEvent event) {
        super(event.values == null ? null : event.values.clone(), event.timestamp);
    }
}
