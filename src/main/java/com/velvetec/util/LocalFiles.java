package com.velvetec.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Line files in the app's private files directory (the MyIP metadata and log files). All calls share
 * one lock, so a read-modify-write of {@link #putValue} is not interleaved with other calls.
 */
public final class LocalFiles {
    private LocalFiles() {
    }

    public static synchronized boolean exists(Context context, String name) {
        return context != null && context.getFileStreamPath(name).exists();
    }

    public static synchronized void delete(Context context, String name) {
        if (context != null) {
            context.deleteFile(name);
        }
    }

    /** The file's lines, or null when it cannot be read. */
    public static synchronized String[] readLines(Context context, String name) {
        if (!exists(context, name)) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        try (FileInputStream in = context.openFileInput(name);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            return null;
        }
        return lines.toArray(new String[0]);
    }

    /** Replaces the file with the lines, one per line; a null line is written empty. */
    public static synchronized void writeLines(Context context, String name, Object[] lines) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
             Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            for (Object line : lines) {
                writer.write(line == null ? "" : String.valueOf(line).replace('\n', ' '));
                writer.write('\n');
            }
        }
    }

    /**
     * Replaces the first line that equals {@code placeholder} with {@code value}; nothing changes when
     * the file or the placeholder line is missing.
     */
    public static synchronized void putValue(Context context, String name, String placeholder, String value)
            throws IOException {
        String[] lines = readLines(context, name);
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].equals(placeholder)) {
                lines[i] = value;
                writeLines(context, name, lines);
                return;
            }
        }
    }
}
