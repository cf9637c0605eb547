/*
 * Renders the bold 12sp text of a quest button inside a Row, with the wording chosen from the
 * quest's number of claimable rewards.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

private class PPWQuestEndedButtonContent(private val questPreview: PPWQuestsModel) {
    @Composable
    fun RowScope.Content() {
        // Only exactly zero claimable rewards shows the view text; any other count, negative
        // included, shows the claim text.
        val txt = if (questPreview.numberOfClaimableRewards == 0) stringResource(R.string.view) else stringResource(R.string.claim)
        Text(
            text = txt,
            fontSize = 12.sp,
            style = TextStyle(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
