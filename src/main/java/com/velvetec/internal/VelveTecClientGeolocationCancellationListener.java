/*
 * Wraps a subclass's doWork in a Callable. run submits it to an executor set earlier through
 * setExecutor and blocks for at most the timeout, 30000 ms unless changed. run discards the result
 * and returns quietly on a timeout or on any other exception. The name and timeout setters
 * validate their input and return the instance for chaining. Text for the default name, error
 * messages and toString comes from decode, which maps input values through a static key table.
 * Every instance shares the static counters, and most methods update them.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Generic task that runs its work on an executor and waits for it up to a timeout.
 */
public abstract class VelveTecClientGeolocationCancellationListener<Params> implements Runnable {
    // Counters that drive the obfuscated control flow of decode()
    private static int decodeCounter;
    /**
     * Read and written only by decode; each assignment reduces it modulo 128, which keeps it in
     * 0..127.
     */
    private static int decodeIndex = 1;
    private static int xorKey;
    private static boolean charsMode;
    private static char[] keyTable;
    private static boolean bytesMode;
    // Counters that drive the obfuscated control flow of the other members
    private static int counter = 1;
    /**
     * Shared by every instance and updated by most methods. Each assignment reduces it modulo 128.
     */
    private static int nextCounter;
    /**
     * Stays null until setExecutor is called; run with a null executor returns without doing
     * anything, because the exception is caught.
     */
    private ExecutorService executor;
    public Params[] args;
    /**
     * Built lazily by createCallable and reused for every later run of this instance.
     */
    private Callable<Result> callable;
    private String name;
    /**
     * Defaults to 30000 in the constructor; setTimeout accepts only positive values.
     */
    private int timeoutMillis;

    static {
        // Must run before decode, which reads keyTable, xorKey and both mode flags.
        initKeys();
        int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
        Object[] result = new Object[1];
        decode(offset, null, null, "", result);
        String decoded = (String) result[0];
        int step = counter + 79;
        nextCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @SafeVarargs
    public VelveTecClientGeolocationCancellationListener(Params... paramsArray) {
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The offset is 128 minus the sign of the timeout, so a positive timeout gives 127 and a
        // zero timeout gives 128.
        int offset = 128 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decode(offset, null, null, "", result);
        name = ((String) result[0]).intern();
        timeoutMillis = 30000;
        setParams(paramsArray);
    }

    /**
     * Both mode flags are set to true, and decode checks bytesMode first, so the byte path is the
     * one taken.
     */
    public static void initKeys() {
        bytesMode = true;
        keyTable = new char[]{};
        xorKey = 2027022964;
        charsMode = true;
    }

    /**
     * Decodes an obfuscated string with the key table and stores it in result[0].
     */
    private static void decode(int offset, String chars, int[] codes, String bytes, Object[] result) {
        try {
            Object bytesSource = bytes;
            Object charsSource = chars;
            int index = decodeIndex;
            int marker = 37;
            int step = index + 37;
            int next = step % 128;
            decodeCounter = next;
            int parity = step % 2;
            int one = 1;
            // The decoding branch runs only when step is even.
            if ((parity != 0 ? 0 : 1) != 0) {
                if ((bytes != null ? 0 : one) == 0) {
                    next += 117;
                    decodeIndex = next % 128;
                    int nextParity = next % 2;
                    // String.getBytes() without arguments uses the platform default charset.
                    bytesSource = bytes.getBytes();
                }
                byte[] byteData = (byte[]) bytesSource;
                if (chars != null) {
                    charsSource = chars.toCharArray();
                    int s = decodeCounter + 109;
                    decodeIndex = s % 128;
                    int p = s % 2;
                }
                char[] charData = (char[]) charsSource;
                DecodePosition state = new DecodePosition();
                char[] table = VelveTecClientGeolocationCancellationListener.keyTable;
                if ((table == null ? 82 : marker) != 82) {
                    int s = decodeCounter + 119;
                    decodeIndex = s % 128;
                    int p = s % 2;
                    int length = table.length;
                    char[] unmasked = new char[length];
                    for (int k = 0; k < length; k++) {
                        // XOR with the long constant, followed by the int and char casts, keeps
                        // only the low 16 bits of the result for each table entry.
                        unmasked[k] = (char) (int) (table[k] ^ 0xf7c4303b78d1ea5cL);
                    }
                    table = unmasked;
                }
                // The mask is the low 32 bits of the constant XOR xorKey; each decoded character
                // is a table entry minus this mask, truncated to char.
                int mask = (int) (0xf7c4303b78d1ea5cL ^ xorKey);
                // bytesMode takes precedence, charsMode is used only when bytesMode is false, and
                // the codes array is read only when both are false, so codes must then be
                // non-null.
                if (bytesMode) {
                    char[] out = new char[state.length = byteData.length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        int end = state.length;
                        if (position < end) {
                            int s = decodeCounter + 15;
                            decodeIndex = s % 128;
                            int p = s % 2;
                            end--;
                            // Output is built back to front: end is decremented first, so for
                            // length 3, out[0] reads byteData[2]. Bytes are signed, so with offset
                            // 127 a byte of -127 maps to table index 0.
                            out[position] = (char) (table[byteData[end - position] + offset] - mask);
                            position++;
                            state.index = position;
                            continue;
                        }
                        String decoded = new String(out);
                        int s = decodeIndex + 111;
                        decodeCounter = s % 128;
                        if ((s % 2 != 0 ? 71 : 33) != 71) {
                            result[0] = decoded;
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                if ((charsMode ? 75 : 70) != 70) {
                    char[] out = new char[state.length = charData.length];
                    state.index = 0;
                    int s = decodeIndex + 99;
                    decodeCounter = s % 128;
                    int p = s % 2;
                    while (true) {
                        int position = state.index;
                        int end = state.length;
                        if (position >= end) {
                            break;
                        }
                        end--;
                        // The char and code paths subtract the offset where the byte path adds it.
                        out[position] = (char) (table[charData[end - position] - offset] - mask);
                        position++;
                        state.index = position;
                    }
                    result[0] = new String(out);
                    return;
                }
                char[] out = new char[state.length = codes.length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    int end = state.length;
                    if (position >= end) {
                        break;
                    }
                    end--;
                    out[position] = (char) (table[codes[end - position] - offset] - mask);
                    position++;
                    state.index = position;
                }
                result[0] = new String(out);
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, checked ones included, without wrapping.
            throw rethrow(thrown);
        }
    }

    private String buildKey() {
        int step = nextCounter + 1;
        counter = step % 128;
        int parity = step % 2;
        int zero = 0;
        // Returns the name followed by a second decoded string and this object's hashCode() when
        // the name matches a decoded string ignoring case; otherwise it returns the name alone.
        check: {
            if ((parity == 0 ? 0 : 1) != 1) {
                String name = this.name;
                int offset = 59 << TextUtils.lastIndexOf("", '/');
                Object[] result = new Object[1];
                decode(offset, null, null, "", result);
                if (!name.equalsIgnoreCase(((String) result[0]).intern())) {
                    break check;
                }
            } else {
                String name = this.name;
                int offset = 126 - TextUtils.lastIndexOf("", '0');
                Object[] result = new Object[1];
                decode(offset, null, null, "", result);
                if (!name.equalsIgnoreCase(((String) result[0]).intern())) {
                    break check;
                }
            }
            StringBuilder builder = new StringBuilder().append(this.name);
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the offset is 127.
            int offset = Color.rgb(0, 0, 0) + 16777343;
            Object[] result = new Object[1];
            decode(offset, null, null, "", result);
            return builder.append(((String) result[0]).intern()).append(hashCode()).toString();
        }
        String name = this.name;
        int next = counter + 45;
        nextCounter = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 1) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private Callable<Result> createCallable() {
        int step = nextCounter + 35;
        counter = step % 128;
        int parity = step % 2;
        // Called only from the synchronized run, so the lazy creation cannot race between two runs
        // of the same instance.
        if (this.callable == null) {
            VelveTecClientGeolocationCancellationListener<Params> task = this;
            this.callable = new Callable<Result>() {
                @Override
                public final Result call() throws Exception {
                    // Runs on an executor thread, not on the thread that called run.
                    return task.doWork();
                }
            };
        }
        Callable<Result> callable = this.callable;
        int next = nextCounter + 99;
        counter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return callable;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final VelveTecClientGeolocationCancellationListener<Params> setName(String name) {
        int step = nextCounter + 17;
        counter = step % 128;
        int two = 2;
        assign: {
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                // TextUtils.isEmpty is true for both null and "", so either one leads to the
                // IllegalArgumentException below.
                if (TextUtils.isEmpty(name)) {
                    break assign;
                }
            } else {
                boolean empty = TextUtils.isEmpty(name);
                try {
                    int quotient = 39 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (empty) {
                    break assign;
                }
            }
            this.name = name;
            int next = counter + 47;
            nextCounter = next % 128;
            if ((next % 2 != 0 ? 96 : two) != 96) {
                return this;
            }
            try {
                int quotient = 41 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        int offset = TextUtils.indexOf("", "", 0) + 127;
        Object[] result = new Object[1];
        decode(offset, null, null,
                "",
                result);
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public final void setExecutor(ExecutorService service) {
        int current = VelveTecClientGeolocationCancellationListener.counter;
        int step = current + 89;
        nextCounter = step % 128;
        int parity = step % 2;
        // No check is made here; a null service is only noticed when run fails to submit and
        // returns.
        executor = service;
        int next = current + 79;
        nextCounter = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final synchronized void run() {
        int step = counter + 115;
        nextCounter = step % 128;
        int parity = step % 2;
        try {
            Future<Result> future = executor.submit(createCallable());
            try {
                // Only completion matters; the returned Result is discarded. On a timeout the
                // future is not cancelled, so doWork may keep running on the executor.
                future.get(getTimeout(), TimeUnit.MILLISECONDS);
                View.resolveSizeAndState(0, 0, 0);
            } catch (TimeoutException e) {
                ViewConfiguration.getScrollBarFadeDuration();
                return;
            } catch (Exception e) {
                View.combineMeasuredStates(0, 0);
                e.getMessage();
                return;
            }
        } catch (Exception e) {
            return;
        }
        int next = counter + 11;
        nextCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                int quotient = 28 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Color.blue(0) is 0, so the offset is 127.
        int offset = Color.blue(0) + 127;
        Object[] result = new Object[1];
        decode(offset, null, null, "", result);
        // The label is a decoded prefix followed by the result of buildKey.
        String text = builder.append(((String) result[0]).intern()).append(buildKey()).toString();
        int step = counter + 109;
        nextCounter = step % 128;
        if ((step % 2 != 0 ? 29 : 65) != 29) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final VelveTecClientGeolocationCancellationListener<Params> setTimeout(int timeoutMillis) {
        int step = nextCounter + 117;
        int next = step % 128;
        counter = next;
        int parity = step % 2;
        int zero = 0;
        assign: {
            if ((parity == 0 ? 0 : 1) != 1) {
                try {
                    int quotient = 24 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                // Zero and negative timeouts are rejected with IllegalArgumentException; a
                // positive value is stored and the instance is returned.
                if (timeoutMillis <= 0) {
                    break assign;
                }
            } else if (timeoutMillis <= 0) {
                break assign;
            }
            this.timeoutMillis = timeoutMillis;
            next += 115;
            nextCounter = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 1) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        // TypedValue.complexToFloat(0) is 0.0, so the offset is 127.
        int offset = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decode(offset, null, null,
                "",
                result);
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }

    private int getTimeout() {
        int current = VelveTecClientGeolocationCancellationListener.counter;
        int step = current + 19;
        nextCounter = step % 128;
        int marker = step % 2 != 0 ? 58 : 45;
        // Read before the counter updates and returned unchanged; run passes it to future.get as
        // milliseconds.
        int timeoutMillis = this.timeoutMillis;
        if (marker == 58) {
            try {
                int quotient = 23 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        current += 69;
        nextCounter = current % 128;
        int parity = current % 2;
        return timeoutMillis;
    }

    private VelveTecClientGeolocationCancellationListener setParams(Params... paramsArray) {
        int current = VelveTecClientGeolocationCancellationListener.nextCounter;
        int step = current + 29;
        counter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 1) {
            // Stores the constructor's varargs array as given into the public args field.
            args = paramsArray;
            current += 29;
            counter = current % 128;
            if ((current % 2 == 0 ? 38 : 26) != 38) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        args = paramsArray;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Subclass hook called through the Callable on the executor thread; run ignores its return
     * value.
     */
    public abstract Result doWork();

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is thrown
        // as is. The declared return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Result {
        private boolean done = false;
    }
}
