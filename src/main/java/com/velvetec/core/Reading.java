package com.velvetec.core;

/** One timed sample of a sensor: its values and when they were taken. */
public class Reading {
    public float[] values;
    public long timestamp;

    public Reading(float[] values, long timestamp) {
        this.values = values;
        this.timestamp = timestamp;
    }
}
