package com.velvetec.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Index into the SDK's hidden class table (an encrypted class store that this build does not carry).
 * Callers cache the reflected methods they look up in {@link #ICoreLogger}. Because the table is absent,
 * {@link #bindIsolatedService} can resolve no entry: it throws {@link TypeNotPresentException}, which the callers'
 * reflective blocks rethrow as their failure.
 */
public final class isNeedRetry {
    public static final Map<Integer, Object> ICoreLogger = new ConcurrentHashMap<>();

    private isNeedRetry() {
    }

    public static Object bindIsolatedService(int index, int offset, char key) {
        throw new TypeNotPresentException("class table entry " + index + "/" + offset, null);
    }
}
