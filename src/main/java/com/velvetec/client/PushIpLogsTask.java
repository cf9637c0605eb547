/*
 * Uploads stored IP-transaction log files together with their metadata, and deletes the pairs that
 * were sent or are broken; it runs as a background task created by
 * PreScanWifiAPsWorker.pushIpLogs. The file snapshot comes from setFiles and args[0] is a filter,
 * so only names that contain it are handled. For each log file the transaction id is taken from
 * its name, a pair with one half missing is removed, a pending id is skipped, and otherwise the
 * log lines and metadata are read and posted to the URL built from the worker's tag. An Exception
 * anywhere in the pass ends it quietly with a null result.
 */
package com.velvetec.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.VelveTecClientGeolocationCancellationListener;
import com.velvetec.internal.MyIpLogUploader;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.LocalFiles;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PushIpLogsTask extends VelveTecClientGeolocationCancellationListener<String> {
    /**
     * Read only through the worker's static getters, for the pending ids and the tag.
     */
    private PreScanWifiAPsWorker worker;
    /**
     * Snapshot given by setFiles before the task runs; entries may have been deleted by then,
     * which the LocalFiles.exists checks below catch.
     */
    private File[] files;

    /**
     * args[0] is the filter string, which pushIpLogs sets to the path it was given.
     */
    public PushIpLogsTask(PreScanWifiAPsWorker worker, String... args) {
        super(args);
        this.worker = worker;
    }

    @Override
    @SuppressLint("LongLogTag")
    public final VelveTecClientGeolocationCancellationListener.Result doWork() {
        try {
            try {
                Context context = ClientDeviceConfigListenerNotFoundException.getContext();
                long sTime = System.currentTimeMillis();

                int expectedLogs = 0;
                if (files != null) {
                    for (File file : files) {
                        String fileName = file.getName();
                        if (fileName.contains(args[0]) && fileName.contains("geocomplymyip")) {
                            expectedLogs++;
                        }
                    }
                }

                if (expectedLogs != 0) {
                    int duos = expectedLogs / 2;
                }

                for (File f : files) {
                    // A name must contain both the filter and the log prefix; metadata files are
                    // reached through the id of their log file.
                    if (!f.getName().contains(args[0])) {
                        continue;
                    }
                    String fName = f.getName();

                    if (!fName.contains("geocomplymyiplog_")) {
                        continue;
                    }
                    // The id is the part of the name after the first underscore, up to the next
                    // one.
                    String transactionID = fName.split("_")[1];
                    String metaFileName = "geocomplymyipmetadata_".concat(String.valueOf(transactionID));

                    // Skips the pair when either file is missing or the id is still pending, so
                    // the files of an active transaction are left alone.
                    if (!LocalFiles.exists(context, metaFileName) || !LocalFiles.exists(context, fName)
                            || PreScanWifiAPsWorker.getPendingTransactions(worker).contains(transactionID)) {
                        // Orphans are removed: a log without metadata, or metadata without a log,
                        // is deleted, while a complete pending pair is kept.
                        if (!LocalFiles.exists(context, metaFileName) && LocalFiles.exists(context, fName)) {
                            LocalFiles.delete(context, fName);
                        } else if (LocalFiles.exists(context, metaFileName) && !LocalFiles.exists(context, fName)) {
                            LocalFiles.delete(context, metaFileName);
                        } else if ((!PreScanWifiAPsWorker.getPendingTransactions(worker).contains(transactionID)
                                || !fName.contains("geocomplymyiplog_"))
                                && !LocalFiles.exists(context, fName)) {
                            fName.contains("geocomplymyiplog_");
                        }
                        continue;
                    }

                    String[] logLines;
                    try {
                        // Reads the log lines through a reflected static method that takes
                        // (Context, String) and returns String[].
                        Object[] readArgs = new Object[2];
                        readArgs[1] = fName;
                        readArgs[0] = context;
                        Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                        Object readMethod = methodCache.get(1138842545);
                        if (readMethod == null) {
                            readMethod = ((Class) ReflectionLoader.loadClass(41 - KeyEvent.normalizeMetaState(0),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5833,
                                    (char) (-1 - android.os.Process.getGidForName(""))))
                                    .getMethod("setY", Context.class, String.class);
                            methodCache.put(1138842545, readMethod);
                        }
                        logLines = (String[]) ((Method) readMethod).invoke(null, readArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    String[] metaData = LocalFiles.readLines(context, metaFileName);
                    // Posting needs a non-empty tag for the URL and at least 17 metadata entries,
                    // because indexes 0 to 16 are sent in the order that startMyIpTransaction
                    // wrote them.
                    if (!TextUtils.isEmpty(PreScanWifiAPsWorker.getTag(worker)) && metaData != null && metaData.length >= 17) {
                        MyIpLogUploader httpTask = new MyIpLogUploader(context);
                        Object response = httpTask.post(
                                PreScanWifiAPsWorker.getMyIpLogUrl(PreScanWifiAPsWorker.getTag(worker)),
                                metaData[0],
                                metaData[1],
                                metaData[2],
                                metaData[3],
                                metaData[4],
                                metaData[5],
                                metaData[6],
                                metaData[7],
                                metaData[8],
                                metaData[9],
                                metaData[10],
                                metaData[11],
                                metaData[12],
                                metaData[13],
                                metaData[14],
                                metaData[15],
                                metaData[16],
                                logLines);

                        // A null response keeps both files for a later push.
                        if (response != null) {
                            try {
                                try {
                                    // A response that is not a String fails the cast; the catch
                                    // below logs it and the files stay.
                                    JSONObject jObj = new JSONObject((String) response);
                                    int code = jObj.optInt("code", -1);
                                    // A code equal to the network-connection error keeps the files
                                    // for a later push; a missing code reads as -1 and counts as
                                    // delivered.
                                    if (code == Error.NETWORK_CONNECTION.getCode()) {
                                        continue;
                                    }
                                } catch (JSONException je) {
                                    // A response that is not JSON is still treated as delivered,
                                    // so the files are deleted.
                                    je.printStackTrace();
                                }

                                // clean up uploaded files
                                LocalFiles.delete(context, fName);
                                LocalFiles.delete(context, metaFileName);
                            } catch (Exception e) {
                                // Failures while parsing or deleting are logged through a
                                // reflected one-argument logger, and the loop goes on to the next
                                // file.
                                String errorText = e.toString();
                                try {
                                    Object[] logArgs = {errorText};
                                    Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                                    Object logMethod = methodCache.get(-183526030);
                                    if (logMethod == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int classArg = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40;
                                        int offsetArg = 5832 - TextUtils.lastIndexOf("", '0', 0);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                0);
                                        logMethod = ((Class) ReflectionLoader.loadClass(classArg, offsetArg,
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1)))
                                                .getMethod("setX", String.class);
                                        methodCache.put(-183526030, logMethod);
                                    }
                                    ((Method) logMethod).invoke(null, logArgs);
                                } catch (Throwable logError) {
                                    Throwable cause = logError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw logError;
                                }
                            }
                        }
                        continue;
                    }
                    TextUtils.isEmpty(PreScanWifiAPsWorker.getTag(worker));
                    // When no upload was attempted, the pair is kept unless the metadata is
                    // missing or empty, or has fewer than 14 entries and its first entry is not a
                    // pending id; an empty tag therefore leaves complete pairs on disk.
                    if (!(metaData == null || metaData.length == 0 || (metaData.length < 14 && !PreScanWifiAPsWorker.getPendingTransactions(worker).contains(metaData[0])))) {
                        continue;
                    }

                    // clean up corrupted files
                    LocalFiles.delete(context, fName);
                    LocalFiles.delete(context, metaFileName);
                }
                long elapsed = (System.currentTimeMillis() - sTime) / 1000L;
            } catch (Exception e) {
                // Any failure stops this push run
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns this so that the call can be chained with setName and setTimeout, as pushIpLogs
     * does.
     */
    public final VelveTecClientGeolocationCancellationListener setFiles(File[] files) {
        this.files = files;
        return this;
    }

    /**
     * Throws the given Throwable as it is; the RuntimeException return type only lets doWork write
     * throw rethrow(thrown).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
