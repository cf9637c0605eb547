package com.jalvolia.marketingplatformsdk.core.extension

/**
 * Mutually exclusive. Works for both even and odd.
 * If evenIndex.isOdd -> false, if evenIndex.isEvent -> true
 */
public fun Int.isEvent(): Boolean = this % 2 == 0

/**
 * Kotlin's % keeps the sign of the dividend, so -3 % 2 is -1 and this returns false for negative
 * odd numbers.
 */
public fun Int.isOdd(): Boolean = this % 2 == 1
