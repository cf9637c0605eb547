/*
 * Renders elapsed seconds as a clock-style duration, so 125 becomes "02:05".
 */
package com.jalvolia.accountplatformplayspansdk.core.sessionTimeReminder

import android.text.format.DateUtils

fun formatSessionTime(
    activePlayspanAgeInSeconds: Int
): String = DateUtils.formatElapsedTime(activePlayspanAgeInSeconds.toLong())
