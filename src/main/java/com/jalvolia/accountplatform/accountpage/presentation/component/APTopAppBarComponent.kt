/*
 * Draws a themed top app bar with a title on the left and a back arrow that calls `onBackPressed`.
 * The colours come from `dkColors` and the text style from `interTypography`. A private preview
 * function wraps `AccountPageTheme` for design-time rendering.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.ui.R

@Composable
private fun APAppBarComponentPreview() {
    AccountPageTheme {
    }
}

/**
 * The opt-in is required because Material3 marks `TopAppBar` as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun APTopAppBarComponent(
    onBackPressed: () -> Unit,
    title: String,
) {
    // Only the container colour is overridden here, so the other bar colours keep the Material3
    // defaults.
    val appBarColors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = dkColors.objects.apBackground,
        )
    // The back button's test tag is read from a string resource, so UI tests can locate it by that
    // resource's value.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = padding_dimen_5),
                color = dkColors.text.default,
                style = interTypography.body1,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier.testTag(stringResource(id = R.string.back_button_test_tag)),
            ) {
                // The auto-mirrored arrow flips direction in right-to-left layouts, so it always
                // points toward the leading edge.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        colors = appBarColors,
    )
}
