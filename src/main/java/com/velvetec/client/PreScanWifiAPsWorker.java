/*
 * Keeps the lifecycle of IP-lookup transactions and their records on disk. startMyIpTransaction
 * registers a random id in pendingTransactions, saves a 17-entry metadata file for it on a
 * background task and returns the id at once. reportFailure writes the error fields into that file
 * through storeErrorCode, tells the listener, drops the id from the pending list and ten seconds
 * later hands the files directory to PushIpLogsTask, which uploads and deletes finished pairs.
 * updateMyIpDetails changes host, interval and timeout only for a transaction whose metadata file
 * exists. Both flow counters are static, so every instance shares them. Logging and device lookups
 * go through reflected static methods cached in ReflectionLoader.methodCache under integer keys.
 */
package com.velvetec.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import com.velvetec.core.CoreSettings;
import com.velvetec.core.DisabledIndoorGeolocationException;
import com.velvetec.internal.VelveTecClientGeolocationCancellationListener;
import com.velvetec.internal.StringDecodeState;
import com.velvetec.internal.TaskExecutor;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.LocalFiles;
import com.velvetec.util.SortableFile;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

public final class PreScanWifiAPsWorker extends ResultCallback {

    /**
     * decodeToggle and decodeCounter are advanced by decodeString on each call and hold values
     * from 0 to 127, because each update takes a sum modulo 128.
     */
    private static int decodeToggle;
    private static int decodeCounter = 1;
    /**
     * Mixed with a fixed constant inside decodeString; the code shown never assigns it again.
     */
    private static long decodeKey = 1370672519531412332L;
    // Flow counters updated by most methods; the branches below depend on their parity
    private static int oddCounter = 1;
    /**
     * Partner of oddCounter; each update keeps it between 0 and 127 by taking a non-negative sum
     * modulo 128.
     */
    private static int evenCounter;
    /**
     * Receives success and failure callbacks; when it is null, reportFailure writes a notice to
     * the log instead and onMyIpResult skips the callback.
     */
    private VelveTecClientIpChangeListener ipChangeListener;

    /**
     * interval, timeout and host are replaced only by updateMyIpDetails and read by its task
     * through the static getters; interval and timeout hold String.valueOf of the numbers given.
     */
    private String interval;
    private String timeout;
    private String host;
    /**
     * Ids of transactions that were started and not yet reported as failed; the metadata cleanup
     * and PushIpLogsTask skip files whose id is in this list, so records still in use are kept.
     */
    private List<String> pendingTransactions = new ArrayList<>();
    /**
     * Set from the tag passed to startMyIpTransaction, or from decodeString when that tag is
     * empty; PushIpLogsTask uses it as the base URL for uploads through getMyIpLogUrl and does not
     * upload while it is empty.
     */
    private String tag;
    private final int retryLimit = 14;

    /**
     * Static read of the interval field for the helper tasks in this package; it also advances the
     * shared counters.
     */
    public static String getInterval(PreScanWifiAPsWorker worker) {
        int odd = PreScanWifiAPsWorker.oddCounter;
        int flow = odd + 103;
        evenCounter = flow % 128;
        int flowParity = flow % 2;
        String interval = worker.interval;
        int nextFlow = odd + 113;
        evenCounter = nextFlow % 128;
        if ((nextFlow % 2 != 0 ? 85 : 93) == 93) {
            return interval;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(String encoded, int key, Object[] out) {
        Object chars = encoded;
        if (encoded != null) {
            int next = decodeCounter + 63;
            decodeToggle = next % 128;
            if ((next % 2 != 0 ? 2 : 74) != 74) {
                chars = encoded.toCharArray();
                try {
                    int unused = 27 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                chars = encoded.toCharArray();
            }
        }
        char[] input = (char[]) chars;
        StringDecodeState state = new StringDecodeState();
        // prepare returns the working array; its first four chars act as a repeating key for the
        // rest, which is why the loop starts at index 4.
        char[] decoded = StringDecodeState.prepare(decodeKey ^ 0xfd2d512a23d846b8L, input, key);
        state.index = 4;
        while (true) {
            int index = state.index;
            if ((index < decoded.length ? 0 : 1) == 1) {
                break;
            }
            int step = decodeToggle + 63;
            decodeCounter = step % 128;
            int stepParity = step % 2;
            // offset counts from 0 at index 4, so each position gets its own mask: the char at
            // index 6 is XORed with decoded[2] and with 2 times the mixed key, and the result is
            // cut down to a char.
            int offset = state.offset = index - 4;
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ offset * (decodeKey ^ 0xfd2d512a23d846b8L));
            index++;
            state.index = index;
        }
        // Only the chars after the four key chars form the result, which goes into out[0] because
        // Java has no output parameters.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Static read of the timeout text for the helper tasks; it also advances the shared counters.
     */
    public static String getTimeout(PreScanWifiAPsWorker worker) {
        int odd = PreScanWifiAPsWorker.oddCounter;
        int flow = odd + 107;
        evenCounter = flow % 128;
        int flowParity = flow % 2;
        String timeout = worker.timeout;
        int nextFlow = odd + 107;
        evenCounter = nextFlow % 128;
        if ((nextFlow % 2 != 0 ? 94 : 0) != 0) {
            try {
                int unused = 97 / 0;
                return timeout;
            } catch (Throwable e) {
                throw e;
            }
        }
        return timeout;
    }

    /**
     * Gives the tasks direct access to the live pending list, not a copy, so they see ids added or
     * removed after they start.
     */
    public static List getPendingTransactions(PreScanWifiAPsWorker worker) {
        int flow = oddCounter + 91;
        int even = evenCounter = flow % 128;
        int flowParity = flow % 2;
        List<String> pendingTransactions = worker.pendingTransactions;
        int nextFlow = even + 91;
        oddCounter = nextFlow % 128;
        if ((nextFlow % 2 == 0 ? 8 : 0) != 8) {
            return pendingTransactions;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static read of the host field; UpdateMyIpDetailsTask can use it together with the old host
     * it receives.
     */
    public static String getHost(PreScanWifiAPsWorker worker) {
        int flow = evenCounter + 123;
        int odd = oddCounter = flow % 128;
        int flowParity = flow % 2;
        String host = worker.host;
        int nextFlow = odd + 101;
        evenCounter = nextFlow % 128;
        int nextParity = nextFlow % 2;
        return host;
    }

    /**
     * Handles a failed IP lookup for the transaction named by failureTag: logs a summary, saves
     * the details into its metadata file, notifies the listener, releases the transaction and
     * schedules an upload. It builds a Handler without a Looper argument, so it must be called on
     * a thread that has a Looper, or Android throws.
     */
    public final void reportFailure(int errorCode, String failureReason,
                                    long errorMessageCode, final String failureTag,
                                    int interval, float timeout, String hostname,
                                    boolean isForeground, String connectionType,
                                    boolean isConnected) {
        try {
            // For errorCode 3, reason "timeout", code 7 and foreground true the label reads "3,
            // timeout, 7, foreground = true".
            String failureLabel = new StringBuilder("").append(errorCode).append(", ").append(failureReason).append(", ")
                    .append(errorMessageCode).append(", foreground = ").append(isForeground).toString();
            Map<Integer, Object> methodCache;
            // The logger method is looked up reflectively and cached
            try {
                Object[] logArgs = {failureLabel};
                methodCache = ReflectionLoader.methodCache;
                // The Method is resolved once and cached under this key, and later calls reuse it;
                // invoking it with a null receiver means it is a static method.
                Object logMethod = methodCache.get(-367165986);
                if (logMethod == null) {
                    logMethod = ((Class) ReflectionLoader.loadClass(41 - Color.alpha(0),
                            TextUtils.indexOf("", "", 0) + 5833, (char) View.resolveSize(0, 0)))
                            .getMethod("ResultCallback", String.class);
                    methodCache.put(-367165986, logMethod);
                }
                ((Method) logMethod).invoke(null, logArgs);
            } catch (Throwable e) {
                // Reflection wraps exceptions from the target in InvocationTargetException;
                // rethrowing its cause lets callers see the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Storing first means the metadata file already holds the error fields when the
            // delayed push reads it.
            storeErrorCode(errorCode, failureReason, errorMessageCode, failureTag, interval, timeout,
                    hostname, isForeground, connectionType, isConnected);

            VelveTecClientIpChangeListener listener = this.ipChangeListener;
            // With no listener only a log line is written; the rest of the failure handling still
            // runs.
            if ((listener != null ? 1 : 0) != 1) {
                try {
                    Object[] logArgs = {"Operator did not set the VelveTecClientIpChangeListener"};
                    Object logMethod = methodCache.get(-367165986);
                    if (logMethod == null) {
                        int classArg = 41 - View.resolveSizeAndState(0, 0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        logMethod = ((Class) ReflectionLoader.loadClass(classArg,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5832,
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getMethod("ResultCallback", String.class);
                        methodCache.put(-367165986, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int listenerFlow = evenCounter + 113;
                oddCounter = listenerFlow % 128;
                int listenerParity = listenerFlow % 2;
                listener.onMyIpFailure(errorCode, failureReason, errorMessageCode);
            }
            // The id has to leave pendingTransactions before the push runs, because PushIpLogsTask
            // skips any file pair whose id is still pending.
            removeTransaction(failureTag);

            final PreScanWifiAPsWorker worker = this;
            // Will retry pushing the logs in 10sec
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The context and file list are read when the runnable fires, so files written
                    // during the delay are included; failureTag becomes the task's filter, so only
                    // names containing it are considered.
                    Context context = ClientDeviceConfigListenerNotFoundException.getContext();
                    if (context != null) {
                        worker.pushIpLogs(context.getFilesDir().listFiles(), failureTag);
                    }
                }
            }, 10000);
            int endFlow = oddCounter + 51;
            evenCounter = endFlow % 128;
            int endParity = endFlow % 2;
        } catch (Throwable thrown) {
            // rethrow passes the original Throwable on unchanged, checked ones included, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Adds the log-type query parameter to url through withLogType; url must not be null, because
     * withLogType calls contains on it.
     */
    public static String getMyIpLogUrl(String url) {
        int flow = oddCounter + 105;
        evenCounter = flow % 128;
        int flowParity = flow % 2;
        String logUrl = withLogType(url);
        int nextFlow = evenCounter + 37;
        oddCounter = nextFlow % 128;
        int nextParity = nextFlow % 2;
        return logUrl;
    }

    /**
     * Starts an upload of the given files, filtered by path, on the shared TaskExecutor with a
     * 30000 ms timeout; without a context nothing is scheduled.
     */
    public final void pushIpLogs(File[] files, String path) {
        int flow = evenCounter + 21;
        oddCounter = flow % 128;
        int flowParity = flow % 2;
        if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
            VelveTecClientGeolocationCancellationListener task = new PushIpLogsTask(this, path).setFiles(files)
                    .setName("PushIpLog@" + toString()).setTimeout(30000);
            TaskExecutor.getInstance().execute(task);
            int nextFlow = evenCounter + 95;
            oddCounter = nextFlow % 128;
            int nextParity = nextFlow % 2;
        }
    }

    @SuppressLint("LongLogTag")
    public final synchronized String startMyIpTransaction(String userId, String userSelection, String transactionTag) {
        try {
            int flow = evenCounter + 19;
            oddCounter = flow % 128;
            int flowParity = flow % 2;
            final String transactionId = UUID.randomUUID().toString();
            // Registering the id before the file is written keeps the cleanup below and
            // PushIpLogsTask from treating this transaction's files as finished.
            pendingTransactions.add(transactionId);

            tag = transactionTag;
            // An empty or null tag is replaced with the value produced by decodeString.
            if ((TextUtils.isEmpty(transactionTag) ? 79 : 93) != 93) {
                int emptyFlow = oddCounter + 21;
                evenCounter = emptyFlow % 128;
                int emptyParity = emptyFlow % 2;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int decodeArg = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeString("",
                        decodeArg, decoded);
                tag = ((String) decoded[0]).intern();
            }
            Map<Integer, Object> methodCache;
            try {
                Object[] logArgs = new Object[2];
                logArgs[1] = transactionId;
                // This logger takes a boolean flag plus the id; the order of the arguments must
                // match the (boolean, String) signature looked up below.
                logArgs[0] = Boolean.TRUE;
                methodCache = ReflectionLoader.methodCache;
                Object logMethod = methodCache.get(-272711334);
                if (logMethod == null) {
                    logMethod = ((Class) ReflectionLoader.loadClass(41 - (KeyEvent.getMaxKeyCode() >> 16),
                            TextUtils.indexOf("", "") + 5833,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                            .getMethod("ResultCallback", boolean.class, String.class);
                    methodCache.put(-272711334, logMethod);
                }
                ((Method) logMethod).invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            String transactionTagLabel = "Start MyIP transaction:".concat(String.valueOf(transactionId));
            try {
                Object[] logArgs = {transactionTagLabel};
                Object logMethod = methodCache.get(-367165986);
                if (logMethod == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    logMethod = ((Class) ReflectionLoader.loadClass(41
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            5834 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                            .getMethod("ResultCallback", String.class);
                    methodCache.put(-367165986, logMethod);
                }
                ((Method) logMethod).invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("", CoreSettings.DATE_LOCALE);
            // UTC is set so the recorded time does not depend on the device's time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            DisabledIndoorGeolocationException deviceInfo;
            try {
                Object[] factoryArgs = {context};
                Object factoryMethod = methodCache.get(-1201180627);
                if (factoryMethod == null) {
                    int classArg = 35 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    factoryMethod = ((Class) ReflectionLoader.loadClass(classArg,
                            6336 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) TextUtils.indexOf("", "", 0)))
                            .getMethod("DisabledIndoorGeolocationException", Context.class);
                    methodCache.put(-1201180627, factoryMethod);
                }
                // The static factory builds the device-info object from the context; its
                // characteristics go into index 13 of the metadata.
                deviceInfo = (DisabledIndoorGeolocationException) ((Method) factoryMethod).invoke(null, factoryArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String deviceCharacteristics = deviceInfo.getDeviceCharacteristics();
            String currentTime = dateFormat.format(System.currentTimeMillis());
            String velvetecVersion = "Android 2.15.0";

            // PushIpLogsTask uploads only when the metadata has at least 17 entries and sends
            // indexes 0 to 16 in order, so the size and positions here must stay in step with it.
            String[] metadata = new String[17];
            metadata[0] = transactionId;
            // A null userId is recorded as USER_NA.
            metadata[1] = (userId == null ? 86 : 47) != 86 ? userId : "USER_NA";
            metadata[2] = userSelection;
            metadata[3] = velvetecVersion;
            metadata[4] = currentTime;
            metadata[5] = "";
            // The placeholder texts at indexes 6, 7, 11 and 14 to 16, and USER_NA, are the same
            // strings that storeErrorCode later passes to LocalFiles.putValue as keys.
            metadata[6] = "PING_INTERVAL_NA";
            metadata[7] = "TIMEOUT_NA";
            Object firstReflectedValue;
            try {
                Object getter = methodCache.get(1954102045);
                if (getter == null) {
                    getter = ((Class) ReflectionLoader.loadClass((android.os.Process.myTid() >> 22) + 36,
                            6335 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("setX", null);
                    methodCache.put(1954102045, getter);
                }
                firstReflectedValue = ((Method) getter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ((Object[]) metadata)[8] = firstReflectedValue;
            Object secondReflectedValue;
            try {
                Object getter = methodCache.get(1692346697);
                if (getter == null) {
                    getter = ((Class) ReflectionLoader.loadClass(36 - View.MeasureSpec.getSize(0),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 6335, (char) TextUtils.indexOf("", "")))
                            .getMethod("ResultCallback", null);
                    methodCache.put(1692346697, getter);
                }
                secondReflectedValue = ((Method) getter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ((Object[]) metadata)[9] = secondReflectedValue;
            int decodeArg = ViewConfiguration.getMinimumFlingVelocity() >> 16;
            Object[] decoded = new Object[1];
            decodeString("", decodeArg, decoded);
            metadata[10] = ((String) decoded[0]).intern();
            metadata[11] = "MSG_NA";
            metadata[12] = "";
            metadata[13] = deviceCharacteristics;
            metadata[14] = "APP_STATUS_NA";
            metadata[15] = "CONNECTION_TYPE_NA";
            metadata[16] = "CONNECTION_STATUS_NA";

            final PreScanWifiAPsWorker worker = this;
            // The task receives metadata as its args and writes them to the file named by the
            // metadata prefix plus the transaction id.
            VelveTecClientGeolocationCancellationListener<String> logWriterTask = new VelveTecClientGeolocationCancellationListener<String>(metadata) {
                @Override
                public final VelveTecClientGeolocationCancellationListener.Result doWork() {
                    if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
                        try {
                            // A failed write is ignored, and the log cleanup still runs.
                            LocalFiles.writeLines(ClientDeviceConfigListenerNotFoundException.getContext(), "geocomplymyipmetadata_" + transactionId, args);
                        } catch (Exception e) {
                        }
                        // Clean up old log if there are more than 10
                        try {
                            File[] files = ClientDeviceConfigListenerNotFoundException.getContext().getFilesDir().listFiles();
                            if (files != null) {
                                TreeSet<SortableFile> ipLogs = new TreeSet<>();
                                for (File file : files) {
                                    String fileName = file.getName();
                                    // The id is the text between the first and second underscore
                                    // of the name; a UUID has no underscores, so the split keeps
                                    // the whole id. Logs of pending transactions are never
                                    // candidates for deletion.
                                    if (fileName.contains("geocomplymyiplog_") && !getPendingTransactions(worker).contains(fileName.split("_")[1])) {
                                        ipLogs.add(new SortableFile(fileName));
                                    }
                                }

                                // Trims the candidates to ten: with 13 of them the loop deletes
                                // the first three in SortableFile order, each together with the
                                // metadata file found by swapping the log prefix for the metadata
                                // prefix.
                                while (ipLogs.size() > 10) {
                                    File fileToDelete = ipLogs.first();
                                    String fileName = fileToDelete.getName();
                                    LocalFiles.delete(ClientDeviceConfigListenerNotFoundException.getContext(), fileName);
                                    String fileNameToRemove = fileName.replace("geocomplymyiplog_", "geocomplymyipmetadata_");
                                    LocalFiles.delete(ClientDeviceConfigListenerNotFoundException.getContext(), fileNameToRemove);
                                    ipLogs.remove(fileToDelete);
                                }
                            }
                        } catch (Exception e) {
                            // Cleanup errors are dropped, and the task returns null either way.
                            e.getMessage();
                        }
                    }
                    return null;
                }
            };
            // Runs on the shared TaskExecutor, and the id is returned without waiting for the
            // task.
            TaskExecutor.getInstance().execute(logWriterTask.setName("storeIpMetadata@" + toString()));
            int endFlow = evenCounter + 35;
            oddCounter = endFlow % 128;
            int endParity = endFlow % 2;
            return transactionId;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces any previous listener; passing null turns the callbacks off.
     */
    public final void setIpChangeListener(VelveTecClientIpChangeListener velveTecClientIpChangeListener) {
        int even = PreScanWifiAPsWorker.evenCounter;
        int flow = even + 83;
        oddCounter = flow % 128;
        int flowParity = flow % 2;
        ipChangeListener = velveTecClientIpChangeListener;
        int nextFlow = even + 79;
        oddCounter = nextFlow % 128;
        if ((nextFlow % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes the failure details into the metadata file of failureTag with one LocalFiles.putValue
     * per key, and logs the start and the end; without a context nothing is written or logged. A
     * null failureTag gives a file name ending in "null", because String.valueOf is used.
     */
    private static void storeErrorCode(int errorCode, String failureReason, long errorMessageCode,
                                       String failureTag, int interval, float timeout, String hostname,
                                       boolean isForeground, String connectionType, boolean isConnected) {
        try {
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if ((context != null ? 1 : 0) != 0) {
                String storeLabel = "Store error code for MyIp transaction:".concat(String.valueOf(failureTag));
                try {
                    Object[] logArgs = {storeLabel};
                    Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                    Object logMethod = methodCache.get(-367165986);
                    if (logMethod == null) {
                        logMethod = ((Class) ReflectionLoader.loadClass(Drawable.resolveOpacity(0, 0) + 41,
                                ExpandableListView.getPackedPositionType(0L) + 5833,
                                (char) (48 - AndroidCharacter.getMirror('0'))))
                                .getMethod("ResultCallback", String.class);
                        methodCache.put(-367165986, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The labels steer control: a completed second batch breaks out of stored and
                // skips the error log, while an exception in either batch lands on the error log.
                // The end log is written in both cases.
                stored: {
                    Throwable error;
                    failed: {
                        String metadataFileName;
                        int foregroundFlag;
                        try {
                            String errorCodeFileName = "geocomplymyipmetadata_".concat(String.valueOf(failureTag));
                            int decodeArg = Color.red(0);
                            Object[] decoded = new Object[1];
                            decodeString("", decodeArg, decoded);
                            // The first key comes from decodeString; numbers are stored as text,
                            // so interval 5 becomes "5" and timeout 2.5f becomes "2.5".
                            LocalFiles.putValue(context, errorCodeFileName, ((String) decoded[0]).intern(),
                                    String.valueOf(errorCode));
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "MSG_NA", failureReason);
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "", String.valueOf(errorMessageCode));
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "", hostname);
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "PING_INTERVAL_NA",
                                    String.valueOf(interval));
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "TIMEOUT_NA",
                                    String.valueOf(timeout));
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "USER_NA", "");
                            metadataFileName = "geocomplymyipmetadata_".concat(String.valueOf(failureTag));
                            // 5 marks the background case and 43 the foreground case; in the
                            // foreground the stored status is false.
                            foregroundFlag = !isForeground ? 5 : 43;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        boolean inBackground;
                        if (foregroundFlag == 5) {
                            int backgroundFlow = oddCounter + 59;
                            evenCounter = backgroundFlow % 128;
                            if (backgroundFlow % 2 == 0) {
                                inBackground = true;
                            } else {
                                inBackground = false;
                            }
                        } else {
                            inBackground = false;
                        }
                        try {
                            LocalFiles.putValue(context, metadataFileName, "APP_STATUS_NA",
                                    String.valueOf(inBackground));
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "CONNECTION_TYPE_NA", connectionType);
                            LocalFiles.putValue(context,
                                    "geocomplymyipmetadata_".concat(String.valueOf(failureTag)), "CONNECTION_STATUS_NA",
                                    String.valueOf(isConnected));
                            break stored;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    // getMessage may be null; it is passed as the single argument for the {0} slot
                    // of the pattern.
                    Object[] messageArgs = {error.getMessage()};
                    try {
                        Object[] logArgs = new Object[3];
                        logArgs[2] = messageArgs;
                        logArgs[1] = "An exception occurred while parsing error code to string. Details: {0}";
                        logArgs[0] = error;
                        Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                        // This logger takes the exception, a pattern and its arguments, matching
                        // the (Throwable, String, Object[]) signature looked up below.
                        Object logMethod = methodCache.get(-196565165);
                        if (logMethod == null) {
                            logMethod = ((Class) ReflectionLoader.loadClass((ViewConfiguration.getKeyRepeatTimeout() >> 16)
                                    + 41, (ViewConfiguration.getPressedStateDuration() >> 16) + 5833,
                                    (char) (48 - AndroidCharacter.getMirror('0'))))
                                    .getMethod("setY", Throwable.class, String.class, Object[].class);
                            methodCache.put(-196565165, logMethod);
                        }
                        ((Method) logMethod).invoke(null, logArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Logged after both the normal path and the error path.
                String endLabel = "End MyIp transaction ".concat(String.valueOf(failureTag));
                try {
                    Object[] logArgs = {endLabel};
                    Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                    Object logMethod = methodCache.get(-367165986);
                    if (logMethod == null) {
                        logMethod = ((Class) ReflectionLoader.loadClass(40 - TextUtils.indexOf("", '0', 0, 0),
                                Color.blue(0) + 5833, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                .getMethod("ResultCallback", String.class);
                        methodCache.put(-367165986, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storedFlow = evenCounter + 45;
                oddCounter = storedFlow % 128;
                int storedParity = storedFlow % 2;
            }
            int endFlow = oddCounter + 91;
            evenCounter = endFlow % 128;
            int endParity = endFlow % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns url with the log-type query parameter added: "host/path" becomes
     * "host/path?type=myiplog", "host/path?a=1" becomes "host/path?a=1&type=myiplog", and a url
     * that already contains "?type=myiplog" is returned unchanged.
     */
    private static String withLogType(String url) {
        int flow = evenCounter + 97;
        oddCounter = flow % 128;
        int flowParity = flow % 2;
        if ((!url.contains("?type=myiplog") ? 61 : 36) == 61) {
            if (url.contains("?")) {
                url = url.concat("&type=myiplog");
            } else {
                url = url.concat("?type=myiplog");
                int queryFlow = oddCounter + 125;
                evenCounter = queryFlow % 128;
                int queryParity = queryFlow % 2;
            }
        }
        int endFlow = oddCounter + 23;
        evenCounter = endFlow % 128;
        int endParity = endFlow % 2;
        return url;
    }

    /**
     * Static read of the tag; PushIpLogsTask calls it twice, once to check that the tag is not
     * empty and once to build the upload URL.
     */
    public static String getTag(PreScanWifiAPsWorker worker) {
        int flow = oddCounter + 21;
        int even = evenCounter = flow % 128;
        int flowParity = flow % 2;
        String tag = worker.tag;
        int nextFlow = even + 103;
        oddCounter = nextFlow % 128;
        int nextParity = nextFlow % 2;
        return tag;
    }

    @SuppressLint("LongLogTag")
    public final synchronized void updateMyIpDetails(String newHost, int newInterval, float newTimeout, String path) {
        try {
            Object[] logValues = {newHost, newInterval, newTimeout};
            try {
                Object[] logArgs = new Object[3];
                logArgs[2] = logValues;
                logArgs[1] = "updateMyIpDetails, host:{0}, interval:{1}, timeout:{2}";
                // FALSE and the pattern with slots {0} to {2} match the (boolean, String,
                // Object[]) logger; newInterval and newTimeout are boxed into the argument array.
                logArgs[0] = Boolean.FALSE;
                Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                Object logMethod = methodCache.get(2118103730);
                if (logMethod == null) {
                    logMethod = ((Class) ReflectionLoader.loadClass(40 - TextUtils.indexOf("", '0'),
                            5833 - View.combineMeasuredStates(0, 0), (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                            .getMethod("setY", boolean.class, String.class, Object[].class);
                    methodCache.put(2118103730, logMethod);
                }
                ((Method) logMethod).invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String failedTransactionFileName = "geocomplymyipmetadata_".concat(String.valueOf(path));
            boolean saveTransaction = LocalFiles.exists(ClientDeviceConfigListenerNotFoundException.getContext(), failedTransactionFileName);
            if ((saveTransaction ? 28 : 14) == 28) {
                String tempOldHost;
                if ((TextUtils.isEmpty(this.host) ? 0 : 1) != 1) {
                    int emptyFlow = oddCounter + 107;
                    evenCounter = emptyFlow % 128;
                    int emptyParity = emptyFlow % 2;
                    tempOldHost = "";
                } else {
                    tempOldHost = this.host;
                    int hostFlow = oddCounter + 13;
                    evenCounter = hostFlow % 128;
                    int hostParity = hostFlow % 2;
                }

                host = newHost;
                // Stored as text, so interval 30 becomes "30" and timeout 5.0f becomes "5.0".
                interval = String.valueOf(newInterval);
                timeout = String.valueOf(newTimeout);

                if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
                    TaskExecutor.getInstance().execute(new UpdateMyIpDetailsTask(this, new Void[0], path, tempOldHost)
                            .setName("updateMyIpDetails@" + toString()));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * List.remove drops the first equal id and does nothing when the id is absent.
     */
    private void removeTransaction(String transactionId) {
        int flow = evenCounter + 81;
        oddCounter = flow % 128;
        int flowFlag = flow % 2 == 0 ? 0 : 1;
        pendingTransactions.remove(transactionId);
        if (flowFlag != 0) {
            int nextFlow = oddCounter + 75;
            evenCounter = nextFlow % 128;
            if ((nextFlow % 2 != 0 ? 0 : 5) != 5) {
                try {
                    int unused = 87 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Deletes both the log file and the metadata file of one transaction when a context is
     * available; a null tag names files ending in "null".
     */
    public static void clearLogs(String tag) {
        int flow = oddCounter + 25;
        evenCounter = flow % 128;
        if ((flow % 2 != 0 ? 0 : 1) != 0) {
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if ((context != null ? 89 : 46) != 46) {
                int clearFlow = oddCounter + 81;
                evenCounter = clearFlow % 128;
                int clearParity = clearFlow % 2;
                LocalFiles.delete(context, "geocomplymyiplog_".concat(String.valueOf(tag)));
                LocalFiles.delete(context, "geocomplymyipmetadata_".concat(String.valueOf(tag)));
            }
            return;
        }
        ClientDeviceConfigListenerNotFoundException.getContext();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes the lookup result to the log and passes it to onMyIpSuccess when a listener is set.
     */
    public final void onMyIpResult(String ipResult) {
        try {
            int flow = evenCounter + 125;
            oddCounter = flow % 128;
            if ((flow % 2 == 0 ? 0 : 1) != 0) {
                String label = "".concat(String.valueOf(ipResult));
                try {
                    Object[] logArgs = {label};
                    Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                    Object logMethod = methodCache.get(-367165986);
                    if (logMethod == null) {
                        logMethod = ((Class) ReflectionLoader.loadClass(ExpandableListView.getPackedPositionType(0L) + 41,
                                5832 - TextUtils.indexOf("", '0', 0, 0), (char) View.MeasureSpec.getSize(0)))
                                .getMethod("ResultCallback", String.class);
                        methodCache.put(-367165986, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                VelveTecClientIpChangeListener listener = this.ipChangeListener;
                if ((listener != null ? 26 : 67) != 67) {
                    listener.onMyIpSuccess(ipResult);
                    int successFlow = oddCounter + 3;
                    evenCounter = successFlow % 128;
                    int successParity = successFlow % 2;
                }
                int endFlow = evenCounter + 49;
                oddCounter = endFlow % 128;
                int endParity = endFlow % 2;
                return;
            }
            String label = "".concat(String.valueOf(ipResult));
            try {
                Object[] logArgs = {label};
                Map<Integer, Object> methodCache = ReflectionLoader.methodCache;
                Object logMethod = methodCache.get(-367165986);
                if (logMethod == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    logMethod = ((Class) ReflectionLoader.loadClass(42
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 5833,
                            (char) (Color.rgb(0, 0, 0) + 16777216))).getMethod("ResultCallback", String.class);
                    methodCache.put(-367165986, logMethod);
                }
                ((Method) logMethod).invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declared to return RuntimeException so that callers can write throw rethrow(t), but it
     * throws the given Throwable itself; the unchecked cast to T lets checked exceptions escape
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
