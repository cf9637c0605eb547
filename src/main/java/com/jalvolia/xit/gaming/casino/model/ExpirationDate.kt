/*
 * Holds one point in time broken out several ways: string forms, separate calendar and clock
 * parts, and two tick counts, all as plain data.
 */
package com.jalvolia.xit.gaming.casino.model

/**
 * Nothing here checks that the separate fields agree with one another.
 */
data class ExpirationDate(
    val date: String,
    val dateTime: String,
    val day: Int,
    val dayOfWeek: String,
    val dayOfYear: Int,
    val hour: Int,
    val localDateTime: String,
    val millisecond: Int,
    val minute: Int,
    val month: Int,
    val now: String,
    val offset: String,
    val second: Int,
    val ticks: Long,
    val timeOfDay: String,
    val utcDateTime: String,
    val utcNow: String,
    val utcTicks: Long,
    val year: Int
)
