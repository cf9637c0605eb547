package com.velvetec.util;

import java.io.File;

/**
 * A file of the app's files directory, ordered by last modification (oldest first), then by name, so
 * a sorted set of them yields the oldest log first.
 */
public final class SortableFile extends File {
    public SortableFile(String name) {
        super(resolve(name));
    }

    private static String resolve(String name) {
        android.content.Context context = ClientDeviceConfigListenerNotFoundException.getContext();
        return context == null ? name : context.getFileStreamPath(name).getPath();
    }

    @Override
    public int compareTo(File other) {
        int byTime = Long.compare(lastModified(), other.lastModified());
        return byTime != 0 ? byTime : super.compareTo(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof File && compareTo((File) other) == 0;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
