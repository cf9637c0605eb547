/*
 * Named integer font-weight values, 510 and 590, for reuse.
 */
package com.jalvolia.marketingplatformsdk.core.util

internal object FontWeightConstant {
    const val fontWeight_510 = 510
    const val fontWeight_590 = 590
}
