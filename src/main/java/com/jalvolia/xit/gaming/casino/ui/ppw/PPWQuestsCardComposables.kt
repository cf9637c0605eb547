package com.jalvolia.xit.gaming.casino.ui.ppw

import ag.w
import androidx.appcompat.app.u
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.R
import d2.z_2
import i2.a0_2
import o0.b
import y.p1_2

// Button contents of the quest card
internal val claimButtonContent: @Composable p1_2.() -> Unit = {
    val claim = w(R.string.claim)
    b(
        text = claim,
        fontSize = u(12),
        style =
            z_2(
                fontWeight = a0_2.f,
            ),
    )
}

/**
 * Same size and weight as the claim label so both buttons look alike; only the string resource
 * differs.
 */
internal val startButtonContent: @Composable p1_2.() -> Unit = {
    val start = w(R.string.start)
    b(
        text = start,
        fontSize = u(12),
        style =
            z_2(
                fontWeight = a0_2.f,
            ),
    )
}

/**
 * Identical to claimButtonContent but a separate value, so either can change without affecting the
 * other.
 */
internal val otherClaimButtonContent: @Composable p1_2.() -> Unit = {
    val claim = w(R.string.claim)
    b(
        text = claim,
        fontSize = u(12),
        style =
            z_2(
                fontWeight = a0_2.f,
            ),
    )
}
