/*
 * Provides static logging entry points that forward to one lazily created ICoreLogger: a
 * FileCoreLogger named "platform_file" until setFileName installs another. The formatting
 * overloads run MessageFormat and pass the text to the single-string forms. logException writes
 * the message, then the exception class and text, then up to ten stack frames. Every entry point
 * rewrites the shared static counters position and offset, and several throw based on the new
 * value's parity, some after the logging call has already run. getSettings, release and setConfig
 * cast the current logger to FileCoreLogger.
 */
package com.velvetec.platform.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.LoggerSettings;

import java.text.MessageFormat;

public final class PlatformLogger {
    // Call counters; the parity of an update selects a branch that throws.
    private static int position = 0;
    private static int offset = 1;

    private static int cursorPrev = 1;
    private static int cursorNext = 0;


    /**
     * decryptString copies this table into its subkeys and reads entries 16 and 17 after its
     * sixteen rounds, so the table needs at least eighteen entries.
     */
    private static int[] keys = {-1042389220, -49299393, -1733916798, 1442817119, 1043387861, -110869134, 1882435950, 1345775441, -444832521, -1968152367, 376582533, 890208777, 62963549, -413643074, -348230379, -1072763695, -1843888606, -2032118001};

    public static LoggerSettings getSettings() {
        LoggerSettings res;

        // With position 0 this gives offset 25, which is odd, so the settings are returned without
        // a throw.
        offset = (position + 25) % 128;
        if (offset % 2 != 0) {
            res = ((FileCoreLogger) getLogger()).getSettings();
        } else {
            res = ((FileCoreLogger) getLogger()).getSettings();
            throw new ArithmeticException("/ by zero");
        }
        offset = (position + 23) % 128;

        return res;
    }

    /**
     * Turns pairs of ints into chars: each pair is split into two 32-bit halves, run through
     * sixteen Feistel-style rounds with the subkeys and two final key mixes, and written out as
     * four chars. The first length chars become objects[0], so string needs an even length and
     * length can be at most twice its size.
     */
    private static void decryptString(int[] string, int length, Object[] objects) {
        char[] resultChars;
        char[] blockChars = new char[4];
        CipherState cipherState = new CipherState();
        resultChars = new char[string.length * 2];

        int[] keyData = keys;

        // Each entry is ANDed or XORed with the mask depending on cursorPrev parity, but below
        // only the length of keyData is used, to size subKeys.
        if (keyData != null) {
            cursorNext = (cursorPrev + 115) % 128;
            int[] keyData1 = new int[keyData.length];
            for (int x = 0; x < keyData1.length; x++) {
                cursorPrev = (cursorNext + 81) % 128;
                if (cursorPrev % 2 == 0) {
                    keyData1[x] = (int) (keyData[x] & 0xc4f116612d94f34bL);
                } else {
                    keyData1[x] = (int) (keyData[x] ^ 0xc4f116612d94f34bL);
                }
            }
            keyData = keyData1;
        }

        final int[] subKeys = new int[keyData.length];
        int[] nextKeys = keys;

        // After the int cast only the low 32 bits of the 64-bit mask affect each entry.
        if (nextKeys != null) {
            int[] result = new int[nextKeys.length];
            for (int i = 0; i < nextKeys.length; i++) {
                cursorNext = (cursorPrev + 1) % 128;
                result[i] = (int) (nextKeys[i] ^ 0xc4f116612d94f34bL);
            }
            nextKeys = result;
        }

        System.arraycopy(nextKeys, 0, subKeys, 0, subKeys.length);

        cipherState.setY = 0;
        while (cipherState.setY < string.length) {
            cursorNext = (cursorPrev + 89) % 128;
            // The arithmetic shift followed by the char cast keeps bits 16 to 31, and the plain
            // cast keeps the low 16. For example, 0x12345678 splits into 0x1234 and 0x5678, and
            // (0x1234 << 16) + 0x5678 rebuilds 0x12345678.
            blockChars[0] = (char) (string[cipherState.setY] >> 16);
            blockChars[1] = (char) string[cipherState.setY];
            blockChars[2] = (char) (string[cipherState.setY + 1] >> 16);
            blockChars[3] = (char) string[cipherState.setY + 1];
            cipherState.setX = (blockChars[0] << 16) + blockChars[1];
            cipherState.isNeedRetry = (blockChars[2] << 16) + blockChars[3];
            // The same subKeys array goes through transformKeys before and after every block, so
            // any change it makes carries into the next block.
            CipherState.transformKeys(subKeys);
            cursorPrev = (cursorNext + 3) % 128;
            for (int j = 0; j < 16; j++) {

                cipherState.setX ^= subKeys[j];
                int x = cipherState.isNeedRetry ^ CipherState.round(cipherState.setX);
                int tmp = cipherState.setX;
                cipherState.setX = x;
                cipherState.isNeedRetry = tmp;
                cursorNext = (cursorPrev + 91) % 128;
            }
            int tempInt1 = cipherState.setX;
            int tempInt2 = cipherState.isNeedRetry;
            // The halves swap back and are mixed with the last two subkeys, which are not used
            // inside the loop.
            cipherState.isNeedRetry = tempInt1 ^ subKeys[16];
            cipherState.setX = tempInt2 ^ subKeys[17];
            blockChars[0] = (char) (cipherState.setX >>> 16);
            blockChars[1] = (char) cipherState.setX;
            blockChars[2] = (char) (cipherState.isNeedRetry >>> 16);
            blockChars[3] = (char) cipherState.isNeedRetry;
            CipherState.transformKeys(subKeys);
            resultChars[cipherState.setY * 2] = blockChars[0];
            resultChars[cipherState.setY * 2 + 1] = blockChars[1];
            resultChars[cipherState.setY * 2 + 2] = blockChars[2];
            resultChars[cipherState.setY * 2 + 3] = blockChars[3];
            // Each step reads two ints and writes four chars, so resultChars is sized at twice the
            // input length.
            cipherState.setY += 2;
        }
        objects[0] = new String(resultChars, 0, length);
    }

    /**
     * createLogger installs the new logger before the parity check, so a throw here still leaves
     * the new file logger in place.
     */
    public static void setFileName(@NonNull final String name) {
        offset = (position + 25) % 128;
        final boolean z = offset % 2 == 0;
        createLogger(name);
        if (z) {
            throw new NullPointerException();
        }
        offset = (position + 93) % 128;
    }

    public static synchronized void release() {
        position = (offset + 25) % 128;
        ((FileCoreLogger) getLogger()).release();
        position = (offset + 57) % 128;
        if (position % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * The first caller builds the default logger under the class lock. Later calls return whatever
     * logger is current, including one set by createLogger.
     */
    @NonNull
    private static synchronized ICoreLogger getLogger() {
        position = (offset + 121) % 128;
        ICoreLogger temp;
        if (logger == null) {
            FileCoreLogger fileLogger = new FileCoreLogger("platform_file", true, false);
            logger = fileLogger;
        }
        temp = logger;
        offset = (position + 69) % 128;
        if (offset % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return temp;
    }

    private static synchronized void createLogger(@NonNull String logFileName) {
        FileCoreLogger fileLogger = new FileCoreLogger(logFileName, false, false);
        logger = fileLogger;
        position = (offset + 3) % 128;
        if (position % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Both branches log first. Parity only decides whether an exception follows, so with offset 0,
     * position becomes 119 and the message is written before the throw.
     */
    public static void logError(final String message) {
        position = (offset + 119) % 128;
        if (position % 2 == 0) {
            getLogger().log("CORE", "", ICoreLogger.Level.EXCEPTION, message);
        } else {
            getLogger().log("CORE", "", ICoreLogger.Level.EXCEPTION, message);
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * This field is written only inside synchronized methods. volatile lets the unsynchronized log
     * paths see the latest logger through getLogger.
     */
    private static volatile ICoreLogger logger;

    /**
     * Parity is taken before the message is logged, and the throw, if any, comes after it.
     */
    public static void logError(@NonNull final String format, final Object... args) {
        position = (offset + 35) % 128;
        final boolean z = position % 2 != 0;
        logError(MessageFormat.format(format, args));
        if (z) {
            throw new NullPointerException();
        }
    }

    /**
     * The counter starts at 1 and stops above 10, so at most ten frames are kept. Each frame is
     * followed by an interned string that decryptString builds from a fixed pair of ints, with a
     * length taken from the current thread id. An empty trace logs just "StackTrace: ".
     */
    private static void logStackTrace(@NonNull Throwable throwable) {
        final StringBuilder sb = new StringBuilder();
        final StackTraceElement[] stackTrace = throwable.getStackTrace();

        int i = 1;

        for (
                final StackTraceElement stackTraceElement :
                stackTrace
        ) {
            if (i > 10) {
                break;
            }
            offset = (position + 11) % 128;
            sb.append(stackTraceElement);

            Object[] decrypted = new Object[1];
            decryptString(new int[]{-2026386947, 625109515}, (android.os.Process.myTid() >> 22) + 1, decrypted);
            sb.append(((String) decrypted[0]).intern());
            i++;
            offset = (position + 77) % 128;
        }

        logError(MessageFormat.format("StackTrace: {0}", sb.toString()));
    }

    public static void flush() {
        offset = (position + 91) % 128;
        getLogger().flush();

        position = (offset + 109) % 128;
        if (position % 2 != 0) {
            throw new NullPointerException();
        }
    }


    /**
     * The fixed "CORE" argument comes first, and the caller's tag goes second.
     */
    public static void log(@NonNull final String tag, @NonNull final ICoreLogger.Level level, @NonNull final String message) {
        offset = (position + 69) % 128;
        if (offset % 2 != 0) {
            getLogger().log("CORE", tag, level, message);
        } else {
            getLogger().log("CORE", tag, level, message);
            throw new NullPointerException();
        }
    }

    /**
     * MessageFormat treats single quotes as escapes, so an apostrophe in the format text
     * disappears unless it is doubled.
     */
    public static void info(@NonNull final String format, final Object... args) {
        offset = (position + 1) % 128;
        final boolean z = offset % 2 == 0;
        info(MessageFormat.format(format, args));
        if (z) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * A null config is ignored. A non-null one requires the current logger to be a FileCoreLogger
     * because of the cast.
     */
    public static synchronized void setConfig(@Nullable final LoggerConfig config) {
        position = (offset + 43) % 128;

        if (position % 2 == 0) {
            if (config != null) {
                ((FileCoreLogger) getLogger()).setConfig(config);
                position = (offset + 41) % 128;
            }
        } else {
            throw new NullPointerException();
        }
    }

    public static void info(@NonNull String message) {
        offset = (position + 71) % 128;
        getLogger().log("CORE", "", ICoreLogger.Level.INFO, message);
        position = (offset + 39) % 128;
    }

    /**
     * The output is three or more error entries in order: the formatted message, then the class
     * name and message (a null message prints as "null"), then the trace. If an inner logError
     * throws on parity, the remaining entries are skipped.
     */
    public static void logException(@NonNull final Throwable throwable, @NonNull final String message, final Object... args) {
        position = (offset + 93) % 128;

        logError(MessageFormat.format(message, args));
        logError(MessageFormat.format("Exception: {0} - {1}", throwable.getClass().getName(), throwable.getMessage()));

        logStackTrace(throwable);

        offset = (position + 79) % 128;
    }
}
