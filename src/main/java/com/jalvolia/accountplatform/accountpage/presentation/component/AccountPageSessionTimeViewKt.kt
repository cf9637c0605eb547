/*
 * Renders a bordered card with a green-tinted check icon beside two labelled lines: the last
 * login, which animates in or out depending on whether a value is present, and the current session
 * time, which always shows. All text comes from the SessionTimeState passed in. The composable
 * holds no state of its own, so a new state from the caller is the only way to change what is
 * shown.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.jalvolia.accountplatform.accountpage.presentation.state.SessionTimeState
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_10
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.ui.R

@Composable
fun AccountPageSessionTimeView(state: SessionTimeState) {
    // The outer column draws the background and a one-unit rounded border, then centres the
    // icon-and-text row inside it.
    Column(
        modifier = Modifier
            .background(dkColors.objects.apBackground)
            .border(
                sizing_dimen_1,
                dkColors.objects.apBorderStroke,
                RoundedCornerShape(corner_shape_dimen_16)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(padding_dimen_5),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description uses the last-session string, so screen readers announce the
            // icon with that text.
            Image(
                painter = painterResource(id = R.drawable.checked_circle),
                contentDescription = stringResource(id = R.string.last_session),
                modifier = Modifier
                    .padding(padding_dimen_5)
                    .width(sizing_dimen_24)
                    .height(sizing_dimen_24),
                colorFilter = ColorFilter.tint(dkColors.objects.apGreenContrast)
            )
            // The text column has its own padding on top of the row padding, which separates the
            // lines from the icon.
            Column(
                modifier = Modifier.padding(padding_dimen_10),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The row shows only when lastLogin is neither null nor empty. For example, null
                // or "" hides it and the session-time row moves to the top. Because this is the
                // column-scoped overload, showing and hiding use its default enter and exit
                // transitions rather than a sudden jump.
                AnimatedVisibility(
                    visible = state.time.lastLogin.isNullOrEmpty().not(),
                ) {
                    // With mergeDescendants set to false, each Text stays a separate accessibility
                    // node under a heading-marked row. The test tag lets UI tests find this row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) { heading() }
                            .testTag("label-my-account-last-login")
                    ) {
                        // The trailing space keeps the label from running into the value, because
                        // the row adds no spacing between its children.
                        Text(
                            text = stringResource(id = R.string.last_login) + " ",
                            color = dkColors.text.default,
                            style = interTypography.body3,
                        )

                        // The fallback to "" gives Text the non-null String it needs. It also
                        // covers the exit animation, which can still be drawing this row after
                        // lastLogin has become null.
                        Text(
                            text = state.time.lastLogin ?: "",
                            color = dkColors.text.apLastSession,
                            style = interTypography.body3,
                        )
                    }
                }

                // This row sits outside AnimatedVisibility, so it is always laid out, even when
                // there is no last login.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = false) { heading() }
                        .testTag("label-my-account-session-time")
                ) {
                    Text(
                        text = stringResource(id = R.string.session_time) + " ",
                        color = dkColors.text.default,
                        style = interTypography.body3,
                    )
                    // Current is passed straight through, so the caller must format the session
                    // time before it gets here.
                    Text(
                        text = state.time.current,
                        color = dkColors.text.apLastSession,
                        style = interTypography.body3,
                    )
                }
            }
        }
    }
}

// region Preview Components
@Composable
private fun AccountPageLastSessionPreview() {
    // The preview wraps the view in AccountPageTheme so the colours and typography resolve. It
    // uses a default-constructed SessionTimeState, so what it shows depends entirely on that
    // class's defaults.
    AccountPageTheme { AccountPageSessionTimeView(state = SessionTimeState()) }
}
// endregion
