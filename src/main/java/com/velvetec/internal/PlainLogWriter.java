/*
 * Each call opens the named file in the app's private files directory in append mode, writes every
 * line followed by a newline, and closes the file.
 */
package com.velvetec.internal;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Appends log lines, one per line, to a file of the app's files directory. */
public final class PlainLogWriter {
    private PlainLogWriter() {
    }

    /**
     * Synchronized on the class, so calls within this process don't interleave their lines. A null
     * context, file name or array makes the call a silent no-op.
     */
    public static synchronized void write(Context context, String fileName, String[] lines) throws IOException {
        if (context == null || fileName == null || lines == null) {
            return;
        }
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_APPEND);
             Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            for (String line : lines) {
                // A null line is written as an empty line.
                writer.write(line == null ? "" : line);
                writer.write('\n');
            }
        }
    }
}
