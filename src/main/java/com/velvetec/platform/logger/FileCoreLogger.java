/*
 * Buffers formatted log lines in memory and sends them in batches to background work. log drops
 * lines below the configured minimum level and stamps the rest with the current UTC time. flush
 * moves the whole buffer into one request from LoggerWorker.buildLogRequest and enqueues it on
 * WorkScheduler. Every method locks the instance, so a line logged during a flush goes into the
 * next batch.
 */
package com.velvetec.platform.logger;

import com.velvetec.internal.LoggerSettings;
import com.velvetec.internal.WorkScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Logger that keeps the SDK's log lines in memory and, on {@link #flush}, hands them to a
 * {@link LoggerWorker} that writes them to the named file of the app's files directory.
 */
final class FileCoreLogger implements ICoreLogger {
    private final String fileName;
    private final boolean append;
    private final boolean encrypted;
    private final List<String> pending = new ArrayList<>();
    private LoggerConfig config = new LoggerConfig(Level.INFO);

    FileCoreLogger(String fileName, boolean append, boolean encrypted) {
        this.fileName = fileName;
        this.append = append;
        this.encrypted = encrypted;
    }

    @Override
    public synchronized void log(String component, String tag, Level level, String message) {
        // Levels compare by enum order, DEBUG < INFO < WARNING < ERROR < EXCEPTION. With the
        // default INFO minimum, a DEBUG line returns here.
        if (level.ordinal() < config.getMinLevel().ordinal()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", com.velvetec.core.CoreSettings.DATE_LOCALE);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        pending.add(format.format(new Date()) + " " + level + " " + component + " " + tag + " " + message);
    }

    @Override
    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        String[] lines = pending.toArray(new String[0]);
        // The buffer is cleared only after its lines are copied, so a later flush does not send
        // them again.
        pending.clear();
        WorkScheduler.getInstance().enqueue(LoggerWorker.buildLogRequest(fileName, lines, encrypted));
    }

    synchronized void release() {
        flush();
    }

    synchronized LoggerSettings getSettings() {
        return new LoggerSettings(fileName, append, encrypted, config);
    }

    synchronized void setConfig(LoggerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }
}
