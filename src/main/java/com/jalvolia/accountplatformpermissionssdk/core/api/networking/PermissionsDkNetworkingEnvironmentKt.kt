/*
 * Sizes for the HTTP cache: a megabyte count and bytes per megabyte.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api.networking

const val BYTES_IN_MB = 1024L * 1024L
const val CASH_SIZE_IN_MB = 10
