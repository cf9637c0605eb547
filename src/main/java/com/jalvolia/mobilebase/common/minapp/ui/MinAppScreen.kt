/*
 * Draws the full-screen page for an unsupported build from a MinAppUI. A black, padded column
 * holds a weighted inner column that centres the logo and message, with the update button below
 * it. Tapping the button opens the download URI through an ACTION_VIEW intent from the current
 * context and then calls onUpdateClicked.
 */
package com.jalvolia.mobilebase.common.minapp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvolia.app.theme.grey400
import com.jalvolia.app.theme.line_spacing_24
import com.jalvolia.app.theme.sairaTypography
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.app.theme.text_size_16
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.ui.components.DkButton
import android.content.Intent

@Composable
private fun Logo(logo: Int) {
    // The content description is null, so accessibility services treat the logo as decorative and
    // skip it.
    Image(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            painter = painterResource(id = logo),
            contentDescription = null
    )
}


/**
 * The first thing showed to the user if the build is not supported;
 * will have the update button that will redirect the user to the download page.
 */
@Composable
fun MinAppScreen(ui: MinAppUI, onUpdateClicked: () -> Unit = {}) {
    // Read here because a composition local can only be read in composable scope, not inside the
    // click lambda.
    val context = LocalContext.current
    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .padding(sizing_dimen_24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1f gives this column all the height the button leaves, so the button sits at the
        // bottom and the logo and message are centred above it.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Logo(ui.logo)
            Spacer(modifier = Modifier.height(sizing_dimen_24))
            Text(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                text = ui.message,
                color = grey400,
                style = sairaTypography.body2.copy(fontSize = text_size_16, lineHeight = line_spacing_24),
                textAlign = TextAlign.Center
            )
        }
        // startActivity runs before onUpdateClicked; if no activity can handle the URI, it throws
        // ActivityNotFoundException and the callback is never reached.
        DkButton(
                title = stringResource(id = R.string.minapp_action_title),
                modifier = Modifier.fillMaxWidth(1f),
                clickAction = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, ui.downloadURL))
                    onUpdateClicked()
                },

        )

    }
}
