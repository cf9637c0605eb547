package com.velvetec.client;

import android.content.Context;

import com.velvetec.internal.VelveTecClientGeolocationCancellationListener;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.LocalFiles;

/**
 * Writes a MyIP transaction's new host, ping interval and timeout into its metadata file, in place of
 * the placeholders (or the old host) that the file holds.
 */
final class UpdateMyIpDetailsTask extends VelveTecClientGeolocationCancellationListener<Void> {
    private final PreScanWifiAPsWorker worker;
    private final String transactionId;
    private final String oldHost;

    UpdateMyIpDetailsTask(PreScanWifiAPsWorker worker, Void[] args, String transactionId, String oldHost) {
        super(args);
        this.worker = worker;
        this.transactionId = transactionId;
        this.oldHost = oldHost;
    }

    @Override
    public VelveTecClientGeolocationCancellationListener.Result doWork() {
        Context context = ClientDeviceConfigListenerNotFoundException.getContext();
        if (context == null) {
            return null;
        }
        String metadataFile = "geocomplymyipmetadata_".concat(String.valueOf(transactionId));
        try {
            LocalFiles.putValue(context, metadataFile, oldHost, PreScanWifiAPsWorker.getHost(worker));
            LocalFiles.putValue(context, metadataFile, "PING_INTERVAL_NA", PreScanWifiAPsWorker.getInterval(worker));
            LocalFiles.putValue(context, metadataFile, "TIMEOUT_NA", PreScanWifiAPsWorker.getTimeout(worker));
        } catch (Exception e) {
            // the transaction's metadata keeps its previous values
        }
        return null;
    }
}
