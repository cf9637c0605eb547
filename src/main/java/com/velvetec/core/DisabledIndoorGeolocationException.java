package com.velvetec.core;

/**
 * Device description that goes into a MyIP transaction's metadata. It is made by a factory of the
 * SDK's hidden class table, so in this build nothing creates one.
 */
public final class DisabledIndoorGeolocationException {
    private final String deviceCharacteristics;

    public DisabledIndoorGeolocationException(String deviceCharacteristics) {
        this.deviceCharacteristics = deviceCharacteristics;
    }

    public String getDeviceCharacteristics() {
        return deviceCharacteristics;
    }
}
