package com.velvetec.location;

import java.util.Map;

/** What a GPS status listener reports: the status summary and the satellites seen. */
public interface LocationEventSink {
    void reset();

    SatelliteStatus getStatus();

    Map<Integer, SatelliteHolder> getSatellites();
}
