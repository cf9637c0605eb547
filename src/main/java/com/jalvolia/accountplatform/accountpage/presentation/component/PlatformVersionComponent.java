/*
 * Holds three static helpers for presentation code: isFlagSet maps a number from 1 to 48 to a
 * fixed boolean, setFlags reports three booleans to a Compose Composer in a set order, and
 * wrapIndex does offset arithmetic followed by a remainder. The methods share no state and can be
 * called in any order.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import androidx.compose.runtime.Composer;

public final class PlatformVersionComponent {
    /**
     * Returns true only for 18 through 25 and 44 through 48, and false for 1 through 17 and 26
     * through 43; for example 20 gives true and 30 gives false. The branches are checked one after
     * another, so a value near 48 passes through up to 47 comparisons before it is matched.
     */
    public static boolean isFlagSet(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return false;
        }
        if (i == 7) {
            return false;
        }
        if (i == 8) {
            return false;
        }
        if (i == 9) {
            return false;
        }
        if (i == 10) {
            return false;
        }
        if (i == 11) {
            return false;
        }
        if (i == 12) {
            return false;
        }
        if (i == 13) {
            return false;
        }
        if (i == 14) {
            return false;
        }
        if (i == 15) {
            return false;
        }
        if (i == 16) {
            return false;
        }
        if (i == 17) {
            return false;
        }
        if (i == 18) {
            return true;
        }
        if (i == 19) {
            return true;
        }
        if (i == 20) {
            return true;
        }
        if (i == 21) {
            return true;
        }
        if (i == 22) {
            return true;
        }
        if (i == 23) {
            return true;
        }
        if (i == 24) {
            return true;
        }
        if (i == 25) {
            return true;
        }
        if (i == 26) {
            return false;
        }
        if (i == 27) {
            return false;
        }
        if (i == 28) {
            return false;
        }
        if (i == 29) {
            return false;
        }
        if (i == 30) {
            return false;
        }
        if (i == 31) {
            return false;
        }
        if (i == 32) {
            return false;
        }
        if (i == 33) {
            return false;
        }
        if (i == 34) {
            return false;
        }
        if (i == 35) {
            return false;
        }
        if (i == 36) {
            return false;
        }
        if (i == 37) {
            return false;
        }
        if (i == 38) {
            return false;
        }
        if (i == 39) {
            return false;
        }
        if (i == 40) {
            return false;
        }
        if (i == 41) {
            return false;
        }
        if (i == 42) {
            return false;
        }
        if (i == 43) {
            return false;
        }
        if (i == 44) {
            return true;
        }
        if (i == 45) {
            return true;
        }
        if (i == 46) {
            return true;
        }
        if (i == 47) {
            return true;
        }
        // Values outside 1..48 are not expected
        if (i != 48) {
            // Throwing null raises a NullPointerException, so 0, negative values and anything
            // above 48 fail here rather than return a value.
            throw null;
        }
        return true;
    }

    /**
     * Passes the three values to target.changed one at a time, in argument order.
     */
    public static void setFlags(Composer target, boolean first, boolean second, boolean third) {
        // Composer.changed compares each value with the one recorded at the same position in the
        // previous composition, so these three calls must keep the same order on every call.
        target.changed(first);
        target.changed(second);
        target.changed(third);
    }

    /**
     * Java's % keeps the sign of the left operand, so for a positive modulus the result lies
     * between -(modulus-1) and modulus-1: value 5, added 3, subtracted 1, modulus 4 gives 7 % 4 =
     * 3, while 2, 1, 5, 4 gives -2 % 4 = -2. A modulus of 0 throws ArithmeticException, and the
     * sum wraps silently on int overflow.
     */
    public static int wrapIndex(int value, int added, int subtracted, int modulus) {
        return ((value + added) - subtracted) % modulus;
    }
}
