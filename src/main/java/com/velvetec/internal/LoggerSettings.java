/*
 * Immutable holder of the logger's file name, append flag, encryption flag and config, set once in
 * the constructor and read through getters.
 */
package com.velvetec.internal;

import com.velvetec.platform.logger.LoggerConfig;

/** The effective settings of the SDK's file logger. */
public final class LoggerSettings {
    private final String fileName;
    private final boolean append;
    private final boolean encrypted;
    private final LoggerConfig config;

    /**
     * No argument is checked, so config and fileName may be null and are returned as given.
     */
    public LoggerSettings(String fileName, boolean append, boolean encrypted, LoggerConfig config) {
        this.fileName = fileName;
        this.append = append;
        this.encrypted = encrypted;
        this.config = config;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isAppend() {
        return append;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public LoggerConfig getConfig() {
        return config;
    }
}
