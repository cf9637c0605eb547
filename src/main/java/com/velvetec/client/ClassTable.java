package com.velvetec.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Index into the SDK's hidden class table (an encrypted class store that this build does not carry).
 * Callers cache the reflected methods they look up in {@link #methodCache}. Because the table is absent,
 * {@link #loadClass} can resolve no entry: it throws {@link TypeNotPresentException}, which the callers'
 * reflective blocks rethrow as their failure.
 */
public final class ClassTable {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    private ClassTable() {
    }

    public static Object loadClass(int index, int offset, char key) {
        throw new TypeNotPresentException("class table entry " + index + "/" + offset, null);
    }
}
