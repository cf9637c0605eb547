package com.velvetec.client;

/** Told the outcome of a MyIP transaction: the device's public IP, or why it could not be read. */
public interface VelveTecClientIpChangeListener {
    void onMyIpSuccess(String ip);

    void onMyIpFailure(int errorCode, String reason, long messageCode);
}
