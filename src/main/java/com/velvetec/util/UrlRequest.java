/*
 * Fetches the text body of one URL on a background task and hands it to an Android Handler as a
 * Message, retrying failed attempts a set number of times. A caller sets the URL text and retry
 * count, then calls init with a Handler and timeout, which parses the URL, counts the first
 * attempt against the retries and starts a RequestTask. The task's doInBackground runs fetch,
 * which opens the connection and reads every line; on failure it records an Error in the outer
 * errorCode and reports it through a static method resolved by reflection and cached in
 * ReflectionRegistry.methodCache. The task's onPostExecute calls deliver, which either starts a
 * fresh task or calls sendResult. sendResult's Message carries getWhat() as what, the code as arg1
 * and any non-empty text as obj. The outer instance's errorCode, retryCount, targetUrl and
 * timeoutMillis are the state shared between those steps.
 */
package com.velvetec.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.Error;
import com.velvetec.client.ReflectionRegistry;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.LoopState;
import com.velvetec.internal.XorState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public abstract class UrlRequest {
    /**
     * Static counters stepped by fixed amounts and reduced modulo 128; their parity picks between
     * branches here and in decodeString, and they hold no request state.
     */
    private static int guardA = 0;
    /**
     * XORed with a fixed constant in decodeString to form the mask applied to every character, so
     * changing it changes every string this class decodes.
     */
    private static long decodeKey = -6825223700075885503L;
    private static int guardB = 1;

    // Decodes an obfuscated string into objArr[0].
    private static void decodeString(String str, int key, Object[] objArr) {
        // The result is returned through objArr[0] because the method is void. str must not be
        // null, since the array's length is read unconditionally and a null array would throw
        // NullPointerException.
        char[] charArray2;
        int i = guardB + 85;
        guardA = i % 128;
        int i2 = i % 2;
        if (str != null) {
            charArray2 = str.toCharArray();
        } else {
            charArray2 = null;
        }
        // XorState carries the key and the loop index across both passes.
        XorState state = new XorState();
        state.key = key;
        int length = charArray2.length;
        long[] mixed = new long[length];
        state.index = 0;
        int i3 = guardA + 121;
        while (true) {
            guardB = i3 % 128;
            int i4 = i3 % 2;
            int index = state.index;
            if (index >= charArray2.length) {
                break;
            }
            // Java binds * tighter than ^, so each slot is the character XORed with index times
            // key and then with the fixed mask. At index 0 the key term is zero and only the mask
            // applies, so the key affects only later positions.
            mixed[index] = charArray2[index] ^ (long) index * state.key ^ (decodeKey ^ 0xc5ef7637e551601cL);
            index++;
            state.index = index;
            i3 = guardA + 73;
        }
        char[] cArr2 = new char[length];
        state.index = 0;
        int i6 = guardB + 57;
        guardA = i6 % 128;
        int i7 = i6 % 2;
        while (true) {
            int index = state.index;
            if (index >= charArray2.length) {
                break;
            }
            int i8 = guardA + 121;
            guardB = i8 % 128;
            if (i8 % 2 == 0) {
                // The cast to char keeps only the low 16 bits of the mixed long, so the upper bits
                // from the mask and the key product are discarded.
                cArr2[index] = (char) ((int) mixed[index]);
                index /= 0;
            } else {
                cArr2[index] = (char) ((int) mixed[index]);
                index++;
            }
            state.index = index;
        }
        objArr[0] = new String(cArr2);
    }

    /**
     * Supplied by each subclass and copied into Message.what by sendResult, so the receiving
     * Handler can tell which request a message came from.
     */
    public abstract int getWhat();

    /**
     * Set by fetch on failure and reset to NONE by deliver before each retry; deliver compares its
     * code with NONE to decide between retrying and reporting.
     */
    protected Error errorCode = Error.NONE;
    private static int stepIndex = 0;
    private Handler handler;
    /**
     * init decrements this once for the first attempt and deliver decrements it once per retry. So
     * setRetryCount(3) gives three attempts: init leaves 2, failures retry at 2 and 1, and the
     * third failure sees 0 and reports. A count of 0 becomes -1 and allows one attempt only.
     */
    protected int retryCount = 0;
    private static int stepCounter = 1;
    /**
     * Applied in fetch as both the connect and the read timeout in milliseconds; the 60000 default
     * holds only until init overwrites it with its argument.
     */
    protected int timeoutMillis = 60000;
    /**
     * Assigned in this class only by init from urlText. fetch treats null, or an empty string
     * form, as a communication failure without opening a connection.
     */
    protected URL targetUrl;
    /**
     * Raw text from setUrl, parsed into targetUrl only when init runs, so a later setUrl has no
     * effect until init runs again.
     */
    private String urlText;

    /**
     * Only steps the static counters; deliver calls it once per finished attempt and it leaves
     * request state untouched.
     */
    public void advanceCounter() {
        int i = stepCounter + 37;
        stepIndex = i % 128;
        int i2 = i % 2;
    }

    /**
     * Decodes the tag text with a key built from a Color call and interns it, so every call yields
     * the same String instance. It is placed first in every log argument array in this class.
     */
    public String getTag() {
        int i = stepCounter + 77;
        stepIndex = i % 128;
        int i2 = i % 2;
        Object[] objArr = new Object[1];
        decodeString("", -16723523 - Color.rgb(0, 0, 0), objArr);
        String tag = ((String) objArr[0]).intern();
        int i3 = stepIndex + 15;
        stepCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return tag;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(x) and
        // satisfy the compiler; the cast to T is erased at run time, so a checked exception leaves
        // unwrapped.
        throw (T) thrown;
    }

    /**
     * Runs one attempt: doInBackground fetches the body and onPostExecute passes it to deliver,
     * which reads and writes the enclosing UrlRequest through outer. startTask makes a new
     * instance for each attempt.
     */
    @SuppressLint("StaticFieldLeak")
    @Instrumented
    public class RequestTask<T> extends BackgroundTask {
        /**
         * These counters shadow the outer static ones of the same names, so code inside this class
         * steps only these copies.
         */
        private static int guardE = 0;
        private static int guardF = 1;
        /**
         * useBytes and useChars pick which source decodeString reads; while useBytes is true, the
         * byte string argument is used and the other two sources are ignored.
         */
        private static boolean useBytes = true;
        private static int stepCounter = 1;
        /**
         * Lookup table for decodeString, unmasked by XOR on every call before use; keyMask is
         * unmasked the same way to give the offset subtracted from each looked-up character.
         */
        private static char[] keyChars = new char[0];
        private static boolean useChars = true;
        private static int keyMask = 2027022957;
        private UrlRequest outer;
        private static int stepIndex = 0;

        // Decodes an obfuscated string into objArr[0] from the byte, char or int source.
        private static void decodeString(String str, int[] iArr, int i, String str2, Object[] objArr)
                throws UnsupportedEncodingException {
            // Output goes to objArr[0]. The source selected by the flags must be non-null, since
            // its length is read without a check.
            byte[] bArr = null;
            char[] cArr = null;
            if (str2 != null) {
                int i2 = guardF + 95;
                guardE = i2 % 128;
                int i3 = i2 % 2;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the byte array
                // is as long as the string. Java bytes are signed, so values above 127 arrive
                // negative before i is added.
                bArr = str2.getBytes("ISO-8859-1");
            }
            if (str != null) {
                int i6 = guardE + 125;
                guardF = i6 % 128;
                if (i6 % 2 == 0) {
                    str.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                cArr = str.toCharArray();
            }
            LoopState state = new LoopState();
            char[] charArray = keyChars;
            if (charArray != null) {
                // Works on a copy, so the static table keeps its masked form between calls.
                char[] cArr2 = new char[charArray.length];
                for (int i7 = 0; i7 < cArr2.length; i7++) {
                    cArr2[i7] = (char) ((int) (charArray[i7] ^ 0xf7c4303b78d1ea5cL));
                }
                charArray = cArr2;
            }
            int i8 = (int) (keyMask ^ 0xf7c4303b78d1ea5cL);
            if (useBytes) {
                char[] cArr2 = new char[(state.length = bArr.length)];
                state.index = 0;
                while (state.index < state.length) {
                    // The source is read back to front, so output slot 0 takes the last element.
                    // With length 3, index 0 reads position 2 and index 2 reads position 0. Each
                    // element plus i indexes the table, and i8 is subtracted from the entry.
                    cArr2[state.index] = (char) (charArray[(bArr[((state.length - 1) - state.index)] + i)] - i8);
                    state.index++;
                }
                objArr[0] = new String(cArr2);
                return;
            }
            if (useChars) {
                int i10 = guardE + 91;
                guardF = i10 % 128;
                int i11 = i10 % 2;
                char[] cArr2 = new char[(state.length = cArr.length)];
                state.index = 0;
                while (state.index < state.length) {
                    // The char and int sources subtract i from each element instead of adding it,
                    // but otherwise follow the same reversed lookup.
                    cArr2[state.index] = (char) (charArray[(cArr[((state.length - 1) - state.index)] - i)] - i8);
                    state.index++;
                }
                objArr[0] = new String(cArr2);
                return;
            }
            char[] cArr3 = new char[(state.length = iArr.length)];
            state.index = 0;
            while (state.index < state.length) {
                cArr3[state.index] = (char) (charArray[(iArr[((state.length - 1) - state.index)] - i)] - i8);
                state.index++;
            }
            objArr[0] = new String(cArr3);
        }

        public RequestTask() {
            // Captures the enclosing instance so fetch and deliver read and update that request's
            // URL, timeout, error code and retry count.
            this.outer = UrlRequest.this;
        }

        /**
         * Returns the joined response lines, or null after any failure; every failure path sets
         * outer.errorCode before returning null, and deliver relies on this to retry. Throwables
         * escaping the reporting calls are rethrown unchanged through sneakyThrow.
         */
        @SuppressLint("NewApi")
        private String fetch(T[] tArr) {
            try {
                int i = stepIndex + 121;
                stepCounter = i % 128;
                if (i % 2 != 0) {
                    URL url = this.outer.targetUrl;
                    if (url != null && !url.toString().isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        Throwable ioError;
                        ioFailure: {
                            Throwable otherError;
                            otherFailure: {
                                URLConnection openConnection;
                                connected: {
                                    try {
                                        // With no parameters, which is what startTask passes,
                                        // openConnection receives null as its first argument;
                                        // otherwise only the first element is used.
                                        if (tArr == null || tArr.length == 0) {
                                            openConnection = openConnection(null, this.outer.targetUrl);
                                            break connected;
                                        }
                                        openConnection = openConnection(tArr[0], this.outer.targetUrl);
                                    } catch (IOException e) {
                                        ioError = e;
                                        break ioFailure;
                                    } catch (Exception e) {
                                        otherError = e;
                                        break otherFailure;
                                    }
                                    int i2 = stepIndex + 41;
                                    stepCounter = i2 % 128;
                                    int i3 = i2 % 2;
                                }
                                try {
                                    // Timeouts must be set before getInputStream, which connects;
                                    // the same value governs both connecting and each read.
                                    openConnection.setConnectTimeout(this.outer.timeoutMillis);
                                    openConnection.setReadTimeout(this.outer.timeoutMillis);
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
                                    while (true) {
                                        // readLine strips line terminators and the lines are
                                        // appended with no separator, so a body of "a\nb" comes
                                        // back as "ab".
                                        String readLine = bufferedReader.readLine();
                                        if (readLine == null) {
                                            break;
                                        }
                                        sb.append(readLine);
                                    }
                                    bufferedReader.close();
                                    return sb.toString();
                                } catch (IOException e) {
                                    ioError = e;
                                    break ioFailure;
                                } catch (Exception e) {
                                    otherError = e;
                                }
                            }
                            // Reached only after an Exception other than IOException, so
                            // otherError is set here; such errors are classed UNEXPECTED rather
                            // than as a communication failure.
                            this.outer.errorCode = Error.UNEXPECTED;
                            float maxVolume = AudioTrack.getMaxVolume();
                            // The key is 126 plus the sign of AudioTrack.getMaxVolume, which the
                            // nested comparison turns into -1, 0 or 1.
                            int key = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
                            Object[] objArr = new Object[1];
                            decodeString(null, null, key, "", objArr);
                            String message = ((String) objArr[0]).intern();
                            Object[] logArgs = {this.outer.getTag(), otherError.getMessage()};
                            // Invokes a reflectively resolved static method with the error and decoded message.
                            try {
                                Object[] invokeArgs = new Object[3];
                                invokeArgs[2] = logArgs;
                                invokeArgs[1] = message;
                                invokeArgs[0] = otherError;
                                // The resolved Method is cached under a fixed integer key, so
                                // loadClass and getMethod run only while no entry is cached; later
                                // failures reuse it.
                                Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                                Object method = cache.get(832676477);
                                if (method == null) {
                                    method = ((Class) ReflectionRegistry.loadClass(43
                                            - View.getDefaultSize(0, 0), View.getDefaultSize(0, 0) + 5790,
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                            .getMethod("bindIsolatedService", Throwable.class, String.class,
                                            Object[].class);
                                    cache.put(832676477, method);
                                }
                                ((Method) method).invoke(null, invokeArgs);
                                return null;
                            } catch (Throwable invokeError) {
                                // Method.invoke wraps an exception thrown by the target in
                                // InvocationTargetException, so its cause is rethrown to surface
                                // the original. Throwables without a cause, such as reflection
                                // failures, are rethrown as they are.
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                        }
                        // Reached after an IOException, either while opening the connection or
                        // while reading; such errors are classed SERVER_COMMUNICATION.
                        this.outer.errorCode = Error.SERVER_COMMUNICATION;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int key = 128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] objArr = new Object[1];
                        decodeString(null, null, key, "", objArr);
                        String message = ((String) objArr[0]).intern();
                        Object[] logArgs = {this.outer.getTag(), ioError.getMessage()};
                        try {
                            Object[] invokeArgs = new Object[3];
                            invokeArgs[2] = logArgs;
                            invokeArgs[1] = message;
                            invokeArgs[0] = ioError;
                            Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                            Object method = cache.get(832676477);
                            if (method == null) {
                                method = ((Class) ReflectionRegistry.loadClass(42
                                        - MotionEvent.axisFromString(""), TextUtils.getCapsMode("", 0, 0) + 5790,
                                        (char) TextUtils.indexOf("", "", 0)))
                                        .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                                cache.put(832676477, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                            return null;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    // A null URL, or one whose string form is empty, lands here without a
                    // connection attempt. It is also classed SERVER_COMMUNICATION, so deliver
                    // retries it like a network failure, though targetUrl stays the same between
                    // attempts.
                    this.outer.errorCode = Error.SERVER_COMMUNICATION;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int key = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126;
                    Object[] objArr = new Object[1];
                    decodeString(null, null, key, "", objArr);
                    String message = ((String) objArr[0]).intern();
                    // Only the tag is logged because there is no exception, and a different cached
                    // method with a two-argument signature is used.
                    Object[] logArgs = {this.outer.getTag()};
                    try {
                        Object[] invokeArgs = new Object[2];
                        invokeArgs[1] = logArgs;
                        invokeArgs[0] = message;
                        Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                        Object method = cache.get(-1296624495);
                        if (method == null) {
                            method = ((Class) ReflectionRegistry.loadClass(43
                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    5790 - KeyEvent.keyCodeFromString(""), (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                    .getMethod("isNeedRetry", String.class, Object[].class);
                            cache.put(-1296624495, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                        return null;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                URL url2 = this.outer.targetUrl;
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            } catch (Throwable thrown) {
                // Any throwable from the reporting calls, including causes rethrown above, leaves
                // fetch unchanged through sneakyThrow.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Public so a subclass can override it and use the task parameter t, which this
         * implementation ignores. The connection is wrapped first by URLConnectionInstrumentation
         * and then by FirebasePerfUrlConnection.instrument, and an IOException from
         * url.openConnection propagates to fetch.
         */
        public URLConnection openConnection(T t, @NonNull URL url) throws IOException {
            int i = stepCounter + 15;
            stepIndex = i % 128;
            if ((i % 2 != 0 ? (char) 28 : '[') != 28) {
                return (URLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(url.openConnection()));
            }
            URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(url.openConnection()));
            int i2 = 72 / 0;
            return openConnection;
        }

        /**
         * The cast to String holds because doInBackground returns either fetch's String or null;
         * the whole result is handed to deliver.
         */
        @Override
        public void onPostExecute(Object result) {
            int i = stepCounter + 41;
            stepIndex = i % 128;
            int i2 = i % 2 != 0 ? 0 : 1;
            deliver((String) result);
            if (i2 != 1) {
                try {
                    int i5 = 88 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i3 = stepIndex + 91;
            stepCounter = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * The params array is cast to T[] and passed to fetch. The cast is unchecked and erased,
         * so the Void array from startTask passes through without a ClassCastException.
         */
        @SuppressLint({"NewApi"})
        @Override
        public Object doInBackground(Object[] objArr) {
            int i = stepIndex + 23;
            stepCounter = i % 128;
            int i2 = i % 2;
            String fetch = fetch((T[]) objArr);
            int i3 = stepIndex + 69;
            stepCounter = i3 % 128;
            int i4 = i3 % 2;
            return fetch;
        }

        // Retries while retries remain after an error, otherwise hands the result to the handler.
        private void deliver(String result) {
            // The superclass hook runs first, then errorCode decides. With an error and retries
            // left, the count drops, errorCode is reset, and a new task starts without anything
            // being reported.
            super.onPostExecute(result);
            this.outer.advanceCounter();
            int code = this.outer.errorCode.getCode();
            Error none = Error.NONE;
            if (code != none.getCode()) {
                int i2 = stepIndex + 57;
                stepCounter = i2 % 128;
                int i3 = i2 % 2;
                if (this.outer.retryCount > 0) {
                    this.outer.retryCount--;
                    // The reset is needed because fetch sets errorCode only on failure; without
                    // it, the old code would remain after a successful retry and deliver would
                    // treat that success as another failure.
                    this.outer.errorCode = none;
                    this.outer.startTask();
                    return;
                }
            }
            // A non-empty result is sent with the NONE code, and a null or empty result is sent as
            // null with the current errorCode, so an empty body from a successful read arrives as
            // null with NONE.
            if (result != null) {
                int i4 = stepCounter + 21;
                stepIndex = i4 % 128;
                if (result.length() > 0) {
                    this.outer.sendResult(result, none.getCode());
                    return;
                }
            }
            this.outer.sendResult(null, this.outer.errorCode.getCode());
        }

        // Rethrows a checked throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * init is the only method here that sets the Handler. Without one, the message is logged
     * through the reflected method named setY and nothing is sent.
     */
    public final void sendResult(String result, int code) {
        try {
            int counter = stepIndex;
            int i2 = counter + 5;
            stepCounter = i2 % 128;
            int i3 = i2 % 2;
            if (this.handler == null) {
                Object[] objArr = new Object[1];
                decodeString("", 44293 - (ViewConfiguration.getEdgeSlop() >> 16), objArr);
                String message = ((String) objArr[0]).intern();
                Object[] logArgs = {getTag()};
                // Invokes a reflectively resolved static method with the decoded message.
                try {
                    Object[] invokeArgs = new Object[2];
                    invokeArgs[1] = logArgs;
                    invokeArgs[0] = message;
                    Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                    Object method = cache.get(1502799470);
                    if (method == null) {
                        method = ((Class) ReflectionRegistry.loadClass(43
                                - View.combineMeasuredStates(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 5791,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("setY", String.class, Object[].class);
                        cache.put(1502799470, method);
                    }
                    ((Method) method).invoke(null, invokeArgs);
                    return;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            counter += 49;
            stepCounter = counter % 128;
            int i5 = counter % 2;
            // Message.obtain takes a Message from the platform pool. obj is set only for non-empty
            // text, so the receiver sees a null obj for both failures and empty bodies and must
            // check arg1 for the code.
            Message obtain = Message.obtain();
            obtain.what = getWhat();
            if (!TextUtils.isEmpty(result)) {
                int i6 = stepCounter + 41;
                stepIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    obtain.obj = result;
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                obtain.obj = result;
            }
            obtain.arg1 = code;
            this.handler.sendMessage(obtain);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call creates a new RequestTask bound to this instance and executes it with an empty
     * Void array, so fetch sees no parameters.
     */
    public void startTask() {
        new RequestTask<>().execute(new Void[0]);
        int i = stepCounter + 109;
        stepIndex = i % 128;
        int i2 = i % 2;
    }

    public final void init(Handler handler, int timeoutMillis) {
        try {
            int i2 = stepCounter + 71;
            stepIndex = i2 % 128;
            int i5 = i2 % 2;
            // Stored before startTask runs at the end, so the task and sendResult read the new
            // values.
            this.timeoutMillis = timeoutMillis;
            this.handler = handler;
            setup: {
                try {
                    // With no URL text, the problem is logged and parsing is skipped, leaving
                    // targetUrl as it was; the task still starts, and if targetUrl is null, fetch
                    // fails with SERVER_COMMUNICATION.
                    if (this.urlText == null) {
                        Object[] objArr = new Object[1];
                        decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 24793, objArr);
                        String message = ((String) objArr[0]).intern();
                        Object[] logArgs = {getTag()};
                        try {
                            Object[] invokeArgs = new Object[2];
                            invokeArgs[1] = logArgs;
                            invokeArgs[0] = message;
                            Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                            Object method = cache.get(-1296624495);
                            if (method == null) {
                                method = ((Class) ReflectionRegistry.loadClass(43
                                        - KeyEvent.normalizeMetaState(0),
                                        ExpandableListView.getPackedPositionType(0L) + 5790, (char) Color.alpha(0)))
                                        .getMethod("isNeedRetry", String.class, Object[].class);
                                cache.put(-1296624495, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                            break setup;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    this.targetUrl = new URL(this.urlText);
                } catch (MalformedURLException e) {
                    // A malformed URL is logged with the exception and its message, and targetUrl
                    // keeps its previous value; the task below still starts.
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int key = 38629 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] objArr2 = new Object[1];
                    decodeString("", key, objArr2);
                    String message = ((String) objArr2[0]).intern();
                    Object[] logArgs = {getTag(), e.getMessage()};
                    try {
                        Object[] invokeArgs = new Object[3];
                        invokeArgs[2] = logArgs;
                        invokeArgs[1] = message;
                        invokeArgs[0] = e;
                        Map<Integer, Object> cache = ReflectionRegistry.methodCache;
                        Object method = cache.get(832676477);
                        if (method == null) {
                            method = ((Class) ReflectionRegistry.loadClass((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 43, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5790,
                                    (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                    .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                            cache.put(832676477, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                        break setup;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                int i3 = stepIndex + 73;
                stepCounter = i3 % 128;
                int i4 = i3 % 2;
            }
            // Counts the attempt about to start against the retries; this runs whether parsing
            // succeeded or not.
            this.retryCount--;
            startTask();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only stores the text; it is parsed into targetUrl when init runs.
     */
    public final void setUrl(String url) {
        int counter = stepCounter;
        int i = counter + 67;
        stepIndex = i % 128;
        int i3 = i % 2;
        this.urlText = url;
        int i2 = counter + 95;
        stepIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Read by init, which subtracts one for the first attempt, and by deliver for each retry; see
     * retryCount for the resulting number of attempts.
     */
    public final void setRetryCount(int retryCount) {
        int i2 = stepCounter + 105;
        stepIndex = i2 % 128;
        if ((i2 % 2 != 0 ? (char) 14 : '@') == 14) {
            this.retryCount = retryCount;
            try {
                int i3 = 90 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.retryCount = retryCount;
        }
    }
}
