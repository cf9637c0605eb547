package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.ui.R

/**
 * Composable that displays the app bar for the account page.
 *
 * @param onBackPressed A lambda function to be invoked when the back button is clicked.
 * @param title The title text to be displayed in the app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun APAppBarComponent(
    onBackPressed: (() -> Unit)?,
    title: String
) {
    // When onBackPressed is null, the back button is still drawn and clickable, but a tap does
    // nothing.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = padding_dimen_5),
                color = dkColors.text.default,
                style = interTypography.body1
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackPressed?.invoke() },
                modifier = Modifier.testTag(stringResource(R.string.back_button_test_tag))
            ) {
                // The icon has no content description; the button is identified by its test tag,
                // taken from a string resource.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = dkColors.objects.apBackground)
    )
}

/**
 * Preview composable for the APAppBarComponent.
 *
 * This composable is used to preview the `APAppBarComponent`
 * within the Android Studio preview environment.
 */
@Composable
@Preview
private fun APAppBarComponentPreview() {
    // Wrapped in AccountPageTheme so the preview draws with the account page theme, using a no-op
    // back action and a mock title.
    AccountPageTheme {
        APAppBarComponent(
            onBackPressed = {},
            title = stringResource(R.string.mock_pa_emailing_title)
        )
    }
}
