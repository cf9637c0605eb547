package com.velvetec.client;

/**
 * Base of the client's MyIP transaction manager ({@link PreScanWifiAPsWorker}), which receives the
 * results of the client's MyIP checks.
 */
public abstract class ResultCallback {
}
