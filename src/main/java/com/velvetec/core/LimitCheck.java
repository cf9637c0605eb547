/*
 * Wraps one integer and checks it against a threshold, while static counters kept between 0 and
 * 127 change with each read and check; the static initializer loads fixed seeds and a byte array
 * before any instance exists.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class LimitCheck {

    private int value;
    private static int stateCounter = 1;
    private static int tempState;

    private static int seedA;
    private static int seedB;
    private static int seedC;
    private static byte[] encodedData;

    static {
        initData();
        Color.rgb(0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getEdgeSlop();
        MotionEvent.axisFromString("");
        ExpandableListView.getPackedPositionType(0L);
        // tempState still holds its default 0 here, so stateCounter starts at 5.
        stateCounter = (tempState + 5) % 128;
    }

    public LimitCheck(int val) {
        this.value = val;
    }

    public static void initData() {

        encodedData = new byte[]{8, 75, 68, -79, 67, 87, -87, 86, -70, -65, 79, 86, -88,
                67, 73, -72, 66, -65, 67, -67, 64, 77, 66, -68, 74, -77, 72, -65, 73};
        seedA = -99708060;
        seedB = -709098560;
        seedC = 2081220629;
    }


    public final int getValue() {
        // Example: with stateCounter 5, tempState becomes 114 and stateCounter becomes (114 + 35)
        // % 128 = 21; the returned value is unaffected.
        tempState = (stateCounter + 109) % 128;
        int result = value;
        stateCounter = (tempState + 35) % 128;
        return result;
    }

    /**
     * Yields true when the value is not positive, threshold is -1, or the value is below
     * threshold; value 10 with threshold 10 reaches the false branches.
     */
    public final boolean accept(int threshold) {
        int current = value;
        int status = current > 0 ? 60 : 11;
        if (status != 60 || threshold == -1) {
            return true;
        }
        if (current < threshold) {
            tempState = (stateCounter + 29) % 128;
            return true;
        }
        int next = stateCounter + 77;
        tempState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            // Throws ArithmeticException whenever the counter value is odd.
            int trap = 3 / 0;
            return false;
        }
        return false;
    }

}
