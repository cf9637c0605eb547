package com.velvetec.platform.logger;

/** What the SDK's file logger keeps: lines below {@link #getMinLevel()} are dropped. */
public final class LoggerConfig {
    private final ICoreLogger.Level minLevel;

    public LoggerConfig(ICoreLogger.Level minLevel) {
        this.minLevel = minLevel;
    }

    public ICoreLogger.Level getMinLevel() {
        return minLevel;
    }
}
