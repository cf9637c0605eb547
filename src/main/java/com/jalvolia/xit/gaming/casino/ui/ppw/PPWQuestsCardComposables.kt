/*
 * Provides three RowScope composable lambdas used as quest card button contents. Each one shows a
 * single localized label at 12sp with weight W700. The claim and other-claim lambdas read the same
 * claim string.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope

// Button contents of the quest card
internal val claimButtonContent: @Composable RowScope.() -> Unit = {
    val claim = stringResource(R.string.claim)
    Text(
        text = claim,
        fontSize = 12.sp,
        style =
            TextStyle(
                fontWeight = FontWeight.W700,
            ),
    )
}

/**
 * Styled like the claim content, but reads the start string resource.
 */
internal val startButtonContent: @Composable RowScope.() -> Unit = {
    val start = stringResource(R.string.start)
    Text(
        text = start,
        fontSize = 12.sp,
        style =
            TextStyle(
                fontWeight = FontWeight.W700,
            ),
    )
}

/**
 * This is a separate copy of claimButtonContent, so editing one leaves the other unchanged.
 */
internal val otherClaimButtonContent: @Composable RowScope.() -> Unit = {
    val claim = stringResource(R.string.claim)
    Text(
        text = claim,
        fontSize = 12.sp,
        style =
            TextStyle(
                fontWeight = FontWeight.W700,
            ),
    )
}
