/*
 * Builds a newline-separated text body from fixed metadata fields and optional log lines, then
 * POSTs it with 30-second connect and read timeouts. On a 2xx status it returns the response body
 * as a string. Each failure path returns null, and the connection is disconnected in finally
 * whenever one was opened.
 */
package com.velvetec.internal;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one stored MyIP log: a POST of the transaction's 17 metadata lines followed by its log
 * lines, one per line, as UTF-8 text. The server answers with a JSON object that holds a result
 * {@code code}.
 */
public final class MyIpLogUploader {
    /**
     * Used for both the connect and the read timeout: 30000 ms, 30 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private final Context context;

    public MyIpLogUploader(Context context) {
        this.context = context;
    }

    /** The server's answer, or null when the upload did not reach the server or was refused. */
    public Object post(String url, String transactionId, String userId, String userSelection, String sdkVersion,
                       String time, String host, String interval, String timeout, String firstValue,
                       String secondValue, String decodedValue, String message, String messageCode,
                       String deviceCharacteristics, String appStatus, String connectionType,
                       String connectionStatus, String[] logLines) {
        StringBuilder body = new StringBuilder();
        // The order of this array fixes the line order of the body. A null field becomes an empty
        // line, so the metadata always takes exactly 17 lines before the log lines.
        String[] metadata = {transactionId, userId, userSelection, sdkVersion, time, host, interval, timeout,
                firstValue, secondValue, decodedValue, message, messageCode, deviceCharacteristics, appStatus,
                connectionType, connectionStatus};
        for (String line : metadata) {
            body.append(line == null ? "" : line).append('\n');
        }
        // A null logLines array sends the metadata alone.
        if (logLines != null) {
            for (String line : logLines) {
                body.append(line == null ? "" : line).append('\n');
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the char count: "é" is one char but
            // two bytes.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // Integer division groups status codes: 200 to 299 give 2 and pass, while 404 / 100 =
            // 4 returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return readText(in);
            }
        } catch (IOException | RuntimeException e) {
            // IOException covers a malformed URL, network errors and timeouts. RuntimeException
            // covers, for example, a non-HTTP URL whose connection can't be cast to
            // HttpURLConnection. Both end as null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 4096-byte chunks and decodes all bytes at once. A multi-byte UTF-8
     * character split across two chunks therefore still decodes correctly.
     */
    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
