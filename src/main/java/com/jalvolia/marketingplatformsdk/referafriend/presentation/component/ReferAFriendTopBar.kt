/*
 * Draws the Refer-a-Friend top app bar on a black container, with an empty title and one close
 * icon button that calls onBackPressed. MPTopBarPreview renders it inside MPTheme with a no-op
 * handler.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme

@Composable
fun MPTopBarPreview() {
    MPTheme {
        ReferAFriendTopBar(onBackPressed = {})
    }
}

/**
 * The opt-in is needed because the Material3 TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReferAFriendTopBar(onBackPressed: () -> Unit) {
    TopAppBar(
        title = {},
        actions = {
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier.testTag(stringResource(R.string.close)),
            ) {
                Icon(
                    painter = painterResource(R.drawable.modal_close),
                    contentDescription = stringResource(R.string.close),
                    tint = Color.Unspecified,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black),
    )
}
