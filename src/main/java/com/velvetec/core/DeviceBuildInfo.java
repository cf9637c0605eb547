/*
 * Captures the ten android.os.Build identifier strings in an instance and renders them as a JSON
 * object whose keys are not written as literals but produced at run time by two private string
 * decoders. fromBuild fills the fields, and the getters and toString read them. Most public
 * methods and both decoders step shared static counters by a fixed amount modulo 128. The parity
 * of the new value then chooses between returning normally and throwing, so whether a call
 * succeeds depends on the order and number of earlier calls across all instances.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.internal.RotatingCipherState;
import com.velvetec.internal.XorCipherState;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot of the android.os.Build identifiers, serialized as JSON by toString().
 */
@Instrumented
public final class DeviceBuildInfo {
    /**
     * Each field holds the Build constant of the same name as copied by fromBuild; an instance
     * made with the default constructor keeps them null.
     */
    private String board;
    private String bootloader;
    private String brand;
    private String device;
    private String fingerprint;
    private String hardware;
    private String manufacturer;
    private String model;
    private String product;
    private String tags;

    // Counters stepped on every call; their parity decides whether a call succeeds or throws.
    private static int sequenceB = 1;
    /**
     * Counter pair read and written only by GetSimpleID and GetValue; every update is a
     * non-negative sum modulo 128, so values stay in 0..127.
     */
    private static int sequenceA = 0;
    /**
     * Counter pair used by fromBuild, the getters and toString; starting from stateCounter 1,
     * fromBuild sets stateIndex to (1 + 113) % 128 = 114.
     */
    private static int stateIndex = 0;
    private static int stateCounter = 1;
    /**
     * mask and key are never reassigned and are only combined with fixed constants inside the
     * decoders.
     */
    private static long mask = -8284811633942253476L;
    private static int key = 238956821;

    // Decodes a string by shifting each char, optionally rotating and reversing the result.
    private static void GetSimpleID(boolean reverse, int rotation, String encoded, int offset, int length, Object[] out) {
        // With sequenceA at its initial 0, step is 121, which is odd, so decoding proceeds and
        // sequenceB becomes 121; an even step throws a NullPointerException before any work.
        int step = sequenceA + 121;
        int next = step % 128;
        sequenceB = next;
        if (step % 2 == 0) {
            throw null;
        }
        char[] source = null;
        if (encoded != null) {
            // Advances sequenceA and then sequenceB again, so the next decoder call starts from a
            // different parity.
            next += 119;
            sequenceA = next % 128;
            int parity = next % 2;
            source = encoded.toCharArray();
            int followUp = sequenceA + 41;
            sequenceB = followUp % 128;
            int followUpParity = followUp % 2;
        }
        RotatingCipherState state = new RotatingCipherState();
        char[] decoded = new char[length];
        state.position = 0;
        // Each output char is the source char plus offset, minus a fixed value taken from key and
        // a constant; length sets how many source chars are read, so it must not exceed the
        // encoded length.
        while (true) {
            int position = state.position;
            if (position >= length) {
                break;
            }
            state.currentChar = source[position];
            decoded[position] = (char) ((char) (state.currentChar + offset) - (int) (key ^ 0x855fcffe0e3e31b3L));
            state.position = position + 1;
        }
        // A positive rotation turns the text left by that many chars: for length 5 and rotation 2,
        // "abcde" becomes "cdeab"; rotation above length makes the array copies fail.
        int rotationMarker = rotation > 0 ? 83 : 1;
        if (rotationMarker == 83) {
            int rotationStep = sequenceB + 125;
            sequenceA = rotationStep % 128;
            int rotationParity = rotationStep % 2;
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so with both applied "abcde" ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.position = 0;
            while (state.position < length) {
                reversed[state.position] = decoded[(length - state.position) - 1];
                state.position++;
            }
            decoded = reversed;
        }
        // The result goes back through out[0], so the caller must pass an array of at least one
        // slot.
        out[0] = new String(decoded);
    }

    // Decodes a string by XOR-ing each char with the leading key chars and a position-dependent value.
    private static void GetValue(String encoded, int seed, Object[] out) {
        // A non-null input throws when sequenceB + 3 is odd; otherwise its chars go to
        // XorCipherState.prepareBuffer with the seed and a mask-derived value.
        char[] source = null;
        if (encoded != null) {
            int step = sequenceB + 3;
            sequenceA = step % 128;
            if (step % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            source = encoded.toCharArray();
        }
        XorCipherState state = new XorCipherState();
        char[] decoded = XorCipherState.prepareBuffer(mask ^ 0xfd2d512a23d846b8L, source, seed);
        // The first four chars of the prepared buffer act as the key; from index 4 on, each char
        // is XOR-ed with key char index % 4 and with (index - 4) times the mask-derived value,
        // truncated to a char.
        state.index = 4;
        int afterStep = sequenceA + 89;
        sequenceB = afterStep % 128;
        int afterParity = afterStep % 2;
        while (state.index < decoded.length) {
            // The counters move once per decoded char, so the parity left for later calls depends
            // on the output length.
            int loopStep = sequenceB + 99;
            sequenceA = loopStep % 128;
            int loopParity = loopStep % 2;
            state.keyOffset = state.index - 4;
            decoded[state.index] = (char) (int) (decoded[state.index] ^ decoded[state.index % 4]
                    ^ state.keyOffset * (mask ^ 0xfd2d512a23d846b8L));
            state.index++;
        }
        // The four key chars are dropped, so a buffer of n chars yields a string of n - 4.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Has no throwing branch, so it works in any counter state; it only advances stateIndex.
     */
    public static DeviceBuildInfo fromBuild() {
        DeviceBuildInfo info = new DeviceBuildInfo();
        info.board = Build.BOARD;
        info.bootloader = Build.BOOTLOADER;
        info.brand = Build.BRAND;
        info.device = Build.DEVICE;
        info.fingerprint = Build.FINGERPRINT;
        info.hardware = Build.HARDWARE;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.tags = Build.TAGS;
        int step = stateCounter + 113;
        stateIndex = step % 128;
        int parity = step % 2;
        return info;
    }

    /**
     * Returns board only when stateIndex + 49 is odd; stateIndex is left unchanged, so repeated
     * calls give the same outcome. After fromBuild, 114 + 49 = 163 is odd, so the call returns.
     */
    public final String getBoard() {
        int step = stateIndex + 49;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            return this.board;
        }
        throw null;
    }

    /**
     * Both counters are updated before the check on stateCounter + 79, so a failing call still
     * moves the state.
     */
    public final String getBootloader() {
        int step = stateIndex + 59;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.bootloader;
        int followUp = stateCounter + 79;
        stateIndex = followUp % 128;
        if (followUp % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * An odd stateCounter + 119 reaches the division below instead of returning.
     */
    public final String getBrand() {
        int step = stateIndex + 85;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.brand;
        int followUp = stateCounter + 119;
        stateIndex = followUp % 128;
        if (followUp % 2 != 0) {
            // Deliberately throws ArithmeticException
            int trap = 4 / 0;
        }
        return value;
    }

    /**
     * An even stateIndex + 53 reaches the division; the later stateIndex update happens only on
     * the returning path.
     */
    public final String getDevice() {
        int step = stateIndex + 53;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.device;
        if (parity == 0) {
            // Deliberately throws ArithmeticException
            int trap = 11 / 0;
        }
        int followUp = stateCounter + 105;
        stateIndex = followUp % 128;
        int followUpParity = followUp % 2;
        return value;
    }

    /**
     * Reads stateCounter rather than stateIndex; an odd stateCounter + 45 reaches the division.
     */
    public final String getFingerprint() {
        int step = stateCounter + 45;
        stateIndex = step % 128;
        String value = this.fingerprint;
        if (step % 2 != 0) {
            // Deliberately throws ArithmeticException
            int trap = 12 / 0;
        }
        return value;
    }

    /**
     * Returns hardware when stateCounter + 7 is even, else throws a NullPointerException;
     * stateCounter itself is not changed.
     */
    public final String getHardware() {
        int step = stateCounter + 7;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            return this.hardware;
        }
        throw null;
    }

    /**
     * Both steps start from stateIndex, so the second overwrites stateCounter and only stateIndex
     * + 117 being odd decides success.
     */
    public final String getManufacturer() {
        int step = stateIndex + 79;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.manufacturer;
        int followUp = stateIndex + 117;
        stateCounter = followUp % 128;
        if (followUp % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * Fails at the division when stateCounter + 25 is odd.
     */
    public final String getModel() {
        int step = stateCounter + 25;
        stateIndex = step % 128;
        String value = this.model;
        if (step % 2 != 0) {
            // Deliberately throws ArithmeticException
            int trap = 77 / 0;
        }
        return value;
    }

    /**
     * The only getter without a failing branch; it still rewrites stateCounter from stateIndex +
     * 13.
     */
    public final String getProduct() {
        int step = stateIndex + 57;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.product;
        int followUp = stateIndex + 13;
        stateCounter = followUp % 128;
        int followUpParity = followUp % 2;
        return value;
    }

    /**
     * An even stateIndex + 61 reaches the division; on success stateCounter ends as (stateIndex +
     * 13) % 128.
     */
    public final String getTags() {
        int step = stateIndex + 61;
        stateCounter = step % 128;
        String value = this.tags;
        if (step % 2 == 0) {
            // Deliberately throws ArithmeticException
            int trap = 79 / 0;
        }
        int followUp = stateIndex + 13;
        stateCounter = followUp % 128;
        int followUpParity = followUp % 2;
        return value;
    }

    @Override
    @NonNull
    public final String toString() {
        // Each entry pairs a field with a key produced by a decoder; the decoders' numeric
        // arguments come from platform calls on fixed inputs. The ten decoder calls must keep
        // their order because each moves the shared decoder counters.
        JSONObject json = new JSONObject();
        try {
            Object[] boardKey = new Object[1];
            int lastIndexOf = -TextUtils.lastIndexOf("", '0');
            int pressedStateDuration = (ViewConfiguration.getPressedStateDuration() >> 16) + 270;
            int measuredWidthAndState = View.combineMeasuredStates(0, 0) + 5;
            GetSimpleID(true, lastIndexOf, "", pressedStateDuration, measuredWidthAndState, boardKey);
            json.put(((String) boardKey[0]).intern(), this.board);
            int lastIndexOf2 = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] bootloaderKey = new Object[1];
            GetValue("", lastIndexOf2, bootloaderKey);
            json.put(((String) bootloaderKey[0]).intern(), bootloader);
            // View.resolveSize(0, 0) and Color.green(0) are both 0, so the brand key uses rotation
            // 2 and offset 269.
            int resolveSize = View.resolveSize(0, 0) + 2;
            int green = 269 - Color.green(0);
            int offsetBefore = TextUtils.getOffsetBefore("", 0) + 5;
            Object[] brandKey = new Object[1];
            GetSimpleID(true, resolveSize, "", green, offsetBefore, brandKey);
            json.put(((String) brandKey[0]).intern(), brand);
            int lastIndexOf3 = TextUtils.lastIndexOf("", '0') + 5;
            int lastIndexOf4 = 269 - (TextUtils.indexOf("", '0', 0, 0));
            // getMaxKeyCode is far below 65536, so the shift gives 0 and the device key length is
            // 6.
            int max = (KeyEvent.getMaxKeyCode() >> 16) + 6;
            Object[] deviceKey = new Object[1];
            GetSimpleID(true, lastIndexOf3, "", lastIndexOf4, max, deviceKey);
            json.put(((String) deviceKey[0]).intern(), device);
            int myPid = (android.os.Process.myPid() >> 22) + 1;
            int myTid = 274 - (android.os.Process.myTid() >> 22);
            int lastIndexOf5 = 10 - TextUtils.lastIndexOf("", '0', 0);
            Object[] fingerprintKey = new Object[1];
            // The fingerprint key is the only one decoded without reversal.
            GetSimpleID(false, myPid, "", myTid, lastIndexOf5, fingerprintKey);
            json.put(((String) fingerprintKey[0]).intern(), fingerprint);
            int fadingEdgeLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2;
            int capsMode = TextUtils.getCapsMode("", 0, 0) + 271;
            int tapTimeout = 8 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] hardwareKey = new Object[1];
            GetSimpleID(true, fadingEdgeLength, "", capsMode, tapTimeout, hardwareKey);
            json.put(((String) hardwareKey[0]).intern(), hardware);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            int fractionSign = complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1;
            Object[] manufacturerKey = new Object[1];
            // The manufacturer and model keys, like bootloader, come from GetValue; here the seed
            // is a sign value, 0 for complexToFraction(0, ...), and 1 - 1 = 0 for a positive
            // global-action timeout.
            GetValue("", fractionSign, manufacturerKey);
            json.put(((String) manufacturerKey[0]).intern(), manufacturer);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int timeoutSign = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] modelKey = new Object[1];
            GetValue("", timeoutSign, modelKey);
            json.put(((String) modelKey[0]).intern(), model);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] productKey = new Object[1];
            int priority = 5 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1);
            int threadPriority = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 275;
            int offsetBefore2 = TextUtils.lastIndexOf("", '0', 0, 0);
            GetSimpleID(true, priority, "", threadPriority, offsetBefore2 + 8, productKey);
            json.put(((String) productKey[0]).intern(), product);
            Object[] tagsKey = new Object[1];
            // getPackedPositionGroup(0L), Color.red(0) and Gravity.getAbsoluteGravity(0, 0) are
            // all 0, giving rotation 3, offset 273 and length 4 for the tags key.
            int red = 3 - ExpandableListView.getPackedPositionGroup(0L);
            int red2 = 273 - Color.red(0);
            GetSimpleID(true, red, "", red2, Gravity.getAbsoluteGravity(0, 0) + 4, tagsKey);
            json.put(((String) tagsKey[0]).intern(), tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = JSONObjectInstrumentation.toString(json);
        // The text is returned only when stateIndex + 61 is odd; otherwise a NullPointerException
        // is thrown after all the work.
        int step = stateIndex + 61;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            return result;
        }
        throw null;
    }
}
