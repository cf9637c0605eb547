/*
 * Draws a row of up to two remote images from the store's user info. The first is a tappable
 * responsible-gaming image, and the second is the brand-partner logo. Each image is left out when
 * its URL is blank. The view reads both URLs from LocalOneDkStore through selectors, so a
 * StoreProvider for that local must enclose it. The private previews supply one, backed by a
 * mocked GlobalHeaderViewModel, and render the view once on a dark background and once on a light
 * one.
 */
package com.jalvolia.onedk.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.GlobalHeaderViewModel
import com.jalvolia.onedk.R
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.button_size
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.spacing_1
import com.jalvolia.onedk.style.spacing_4
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.White

/**
 * Height of each preview box.
 */
const val PREVIEW_HEIGHT = 102

@Composable
private fun Preview() {
    // Stacks the dark preview above the light one so both backgrounds show together.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PreviewImpl(true)
        PreviewImpl(false)
    }
}

@Composable
private fun PreviewImpl(isDarkMode: Boolean = false) {
    // isDarkMode picks the fill: grey900 when true, White when false.
    Box(
        modifier =
            Modifier.background(if (isDarkMode) grey900 else White, RectangleShape)
                .height(PREVIEW_HEIGHT.dp)
                .padding(spacing_6),
        contentAlignment = Alignment.Center,
    ) {
        // Builds a separate mock store for each preview call, passing only brandPartnerAssetURL to
        // UserInfo; responsibleGamingURL keeps whatever UserInfo defaults to.
        val store =
            GlobalHeaderViewModel.mock(
                context = LocalContext.current,
                userInfo = UserInfo(brandPartnerAssetURL = "https://assets.example/static/partner-logo.png"),
                isDarkMode = isDarkMode,
            )

        // Binds the mock's store to LocalOneDkStore so the selectors inside BrandPartnerView
        // resolve against it.
        StoreProvider(LocalOneDkStore, store.store) { BrandPartnerView() }
    }
}

@Composable
fun BrandPartnerView(modifier: Modifier = Modifier) {
    // Both selectors below share this one remembered scope.
    val scope = rememberCoroutineScope()
    // Delegated with by, so a new URL in the store's user info recomposes the row.
    val brandPartnerAssetURL: String by rememberSelectedState(LocalOneDkStore,
        { it.userInfo.brandPartnerAssetURL },
        scope,
    )
    val responsibleGamingURL: String by rememberSelectedState(LocalOneDkStore,
        { it.userInfo.responsibleGamingURL },
        scope,
    )

    // The dispatch function is taken once here and used only by the responsible-gaming click
    // handler.
    val dispatch = rememberDispatch(LocalOneDkStore)

    Row(
        modifier = modifier.background(Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // isBlank is true for empty and whitespace-only strings, so neither produces an empty
        // image slot.
        if (!responsibleGamingURL.isBlank()) {
            // Only this image reacts to taps; each tap dispatches OnResponsibleGamingTapped.
            AsyncImage(
                model = responsibleGamingURL,
                contentDescription = stringResource(id = R.string.responsible_gaming),
                modifier =
                    Modifier
                        .height(button_size)
                        .padding(horizontal = spacing_4, vertical = spacing_1)
                        .background(Color.Transparent)
                        .clickable { dispatch(GlobalHeaderActions.OnResponsibleGamingTapped) }
                        .testTag("button-onedk-responsible-gaming"),
                contentScale = ContentScale.Fit,
            )
        }

        // The partner logo comes after the gaming image because Row lays children out in call
        // order from the start edge; it has no click handler.
        if (!brandPartnerAssetURL.isBlank()) {
            AsyncImage(
                model = brandPartnerAssetURL,
                contentDescription = stringResource(id = R.string.brand_partner),
                modifier =
                    Modifier
                        .height(button_size)
                        .padding(horizontal = spacing_4, vertical = spacing_1)
                        .background(Color.Transparent)
                        .testTag("button-onedk-brand-partner"),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
