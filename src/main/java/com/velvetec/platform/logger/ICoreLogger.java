package com.velvetec.platform.logger;

/** A sink of the SDK's log lines. */
public interface ICoreLogger {
    enum Level {
        DEBUG, INFO, WARNING, ERROR, EXCEPTION
    }

    void log(String component, String tag, Level level, String message);

    void flush();
}
