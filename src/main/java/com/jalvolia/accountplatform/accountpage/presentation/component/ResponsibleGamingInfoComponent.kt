/*
 * Renders a clickable responsible-gaming info row. The row shows an icon fetched from the asset
 * host in the SDK's current product config, followed by a sentence whose tail is bold. The config
 * is read from the SDK state flow during composition, so a new emission rebuilds the icon address.
 * The whole row uses the single click handler that the caller supplies.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_8
import com.jalvolia.accountplatform.accountpage.util.clickableSingle
import com.jalvolia.accountplatform.ui.R

@Composable
fun SectionInfoComponent(
    infoText: String,
    boldText: String,
    onClick: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the host lifecycle is at least STARTED, and
    // each new config triggers recomposition. accountPageProductConfig may be null.
    val sdkState = AccountPageSdk.accountPageConfigStateFlow.collectAsStateWithLifecycle()
    val productConfig = sdkState.value.accountPageProductConfig
    Box(
        modifier = Modifier
            .background(color = dkColors.objects.apBackground)
            .clickableSingle(onClick = onClick),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The host is prepended unchanged, so any separator must already end it. With a null
            // config or host, the model is just ResponsibleGamingIcon.png. The icon is pinned to
            // the row top while the text is centered, which matters when the text wraps. It has no
            // content description, so accessibility services skip it.
            RemoteImage(
                model = "${productConfig?.s3AssetHost ?: ""}ResponsibleGamingIcon.png",
                modifier = Modifier
                    .sizeIn(minWidth = sizing_dimen_24, minHeight = sizing_dimen_24)
                    .align(Alignment.Top),
                contentScale = ContentScale.Fit,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.responsible_gaming_icon),
            )
            Spacer(modifier = Modifier.width(sizing_dimen_8))
            Text(
                text = buildAnnotatedString {
                    append(infoText)
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            color = dkColors.text.default,
                        ),
                    ) {
                        // The joining space sits inside the bold span. For example, infoText
                        // "Review" and boldText "tools" give "Review tools", with " tools" bold in
                        // the default colour and the rest in apGamblingText.
                        append(" $boldText")
                    }
                },
                color = dkColors.text.apGamblingText,
                style = interTypography.body6,
            )
        }
    }
}

@Preview
@Composable
private fun SectionInfoComponentPreview() {
    AccountPageTheme {
        SectionInfoComponent(
            infoText = "Let's talk about gambling. Review our list of",
            boldText = " responsible gaming tools for tips and features",
            onClick = {},
        )
    }
}
