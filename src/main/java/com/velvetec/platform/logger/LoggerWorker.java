/*
 * Runs a background job that writes a batch of log lines to a named file. buildLogRequest packs
 * the file name, the lines, an append flag fixed to true and an encryption flag into a Data bundle
 * on a one-time work request. doWork reads those values back and routes the lines to the encrypted
 * or the plain writer. Any failure is printed and passed to PlatformLogger.logError, and the job
 * reports success either way.
 */
package com.velvetec.platform.logger;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velvetec.internal.EncryptedLogWriter;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.internal.PlainLogWriter;
import com.velvetec.internal.Data;
import com.velvetec.internal.WorkerParameters;
import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;

public class LoggerWorker extends Worker {
    /**
     * buildLogRequest and doWork must use these same key strings, or doWork reads back missing
     * values.
     */
    private static final String LOG_FILE_NAME_KEY = "log_file_name_key";
    private static final String LOGS_KEY = "logs_key";
    private static final String IS_APPEND_KEY = "is_append_key";
    private static final String IS_ENCRYPTED_KEY = "is_encrypted_key";

    public LoggerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static OneTimeWorkRequest buildLogRequest(@NonNull String logFileName, @NonNull String[] logs, boolean isEncrypted) {
        Data data = new Data.Builder()
                .putString(LOG_FILE_NAME_KEY, logFileName)
                .putStringArray(LOGS_KEY, logs)
                .putBoolean(IS_APPEND_KEY, true)
                .putBoolean(IS_ENCRYPTED_KEY, isEncrypted)
                .build();

        return new OneTimeWorkRequest.Builder(LoggerWorker.class)
                .setInputData(data)
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data inputData = getInputData();
        try {
            final String logFileName = inputData.getString(LOG_FILE_NAME_KEY);
            final String[] logs = inputData.getStringArray(LOGS_KEY);
            // When a key is absent these defaults apply: append is true and encrypted is false, so
            // a request built without the flags writes plain text.
            final boolean append = inputData.getBoolean(IS_APPEND_KEY, true);
            final boolean isEncrypted = inputData.getBoolean(IS_ENCRYPTED_KEY, false);

            final Context context = ClientDeviceConfigListenerNotFoundException.getContext();

            if (isEncrypted) {
                EncryptedLogWriter.getInstance(context).write(context, logFileName, append, logs);
            } else {
                // The plain writer receives no append flag, so the stored append value only
                // affects the encrypted path.
                PlainLogWriter.write(context, logFileName, logs);
            }
        } catch (Exception e) {
            e.printStackTrace();

            PlatformLogger.logError(e.getMessage());
        }

        return Result.success();
    }
}
