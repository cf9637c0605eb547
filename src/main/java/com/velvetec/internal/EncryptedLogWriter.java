package com.velvetec.internal;

import android.content.Context;

/**
 * Writer of the SDK's encrypted log files. The encrypted log format and its key are part of the
 * SDK's runtime that this build does not carry, so it writes nothing and throws.
 */
public final class EncryptedLogWriter {
    private static volatile EncryptedLogWriter instance;

    private EncryptedLogWriter() {
    }

    public static EncryptedLogWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (EncryptedLogWriter.class) {
                if (instance == null) {
                    instance = new EncryptedLogWriter();
                }
            }
        }
        return instance;
    }

    public void write(Context context, String fileName, boolean append, String[] lines) {
        throw new UnsupportedOperationException("the encrypted log format is not in this build");
    }
}
