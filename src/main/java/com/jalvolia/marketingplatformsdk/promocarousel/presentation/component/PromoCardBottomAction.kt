package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.ContentType
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import java.net.MalformedURLException
import java.net.URL

/**
 * Represents the bottom action area of the promotional card.
 * This section can include a secondary button, a spacer, a primary button, or an info icon button,
 * depending on the content type and configuration.
 *
 * @param onOpenPromoDetails Callback invoked when a secondary or info button is clicked, to open a URL.
 * @param onPromoOptIn Callback invoked when the primary button is clicked and triggers an OptInAction.
 * @param onUserRedirect Callback invoked when the primary button is clicked and triggers a RedirectAction.
 * @param modifier The modifier to be applied to this component.
 * @param colors The color configuration mainly for the buttons.
 * @param size The size configuration for the card, affecting padding and spacing.
 * @param isOptedIn Indicates whether the user is opted in to the promotion.
 * @param contentType The type of content being displayed (e.g., BONUS_OFFER, NONE).
 * @param primaryButtonText The text for the primary action button.
 * @param primaryButtonAction The action to perform when the primary button is clicked.
 * @param secondaryButtonText The text for the secondary action button.
 * @param secondaryButtonPath The URL path for the secondary action.
 * @param infoButtonPath The URL path for the info button when [contentType] is NONE.
 */
@Composable
fun PromoCardBottomAction(
    onOpenPromoDetails: (URL, String) -> Unit,
    onPromoOptIn: (PromoAction.OptInAction, String) -> Unit,
    onUserRedirect: (PromoAction.RedirectAction, String) -> Unit,
    modifier: Modifier = Modifier,
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(),
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
    isOptedIn: Boolean = false,
    contentType: ContentType = ContentType.BONUS_OFFER,
    primaryButtonText: String? = null,
    primaryButtonAction: PromoAction? = null,
    secondaryButtonText: String? = null,
    secondaryButtonPath: String? = null,
    infoButtonPath: String? = null,
) {

    // The info button appears only for NONE content with an infoButtonPath. When it shows, the
    // secondary button is hidden and the row's padding drops to zero.
    val showInfoButton = remember(contentType, infoButtonPath) {
        derivedStateOf {
            contentType == ContentType.NONE && infoButtonPath != null
        }
    }
    // A blank or null primaryButtonText hides the primary button even when an action is set. It is
    // also hidden for any content type other than BONUS_OFFER.
    val showActionButton =
        contentType == ContentType.BONUS_OFFER && primaryButtonText.isNullOrBlank().not()

    // Once opted in, disabled colors are used even for a RedirectAction, which stays clickable.
    val primaryButtonColor =
        if (isOptedIn) colors.primaryButtonColorDisabled else colors.primaryButtonColor
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(if (showInfoButton.value) PaddingValues(0.dp) else PaddingValues(bottom = size.dimensions.cardPadding, end = size.dimensions.cardPadding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Shown only when text is set and the info button is not. With no secondaryButtonPath, the
        // click does nothing. A malformed path is ignored when the button is clicked.
        secondaryButtonText?.let {
            if (!showInfoButton.value) {
                PromoSecondaryButton(
                    text = it,
                    color = colors.secondaryButtonTextColor,
                    onClick = {
                        secondaryButtonPath?.let { buttonPath ->
                            parseUrlOrNull(buttonPath)?.let { url -> onOpenPromoDetails.invoke(url, it) }
                        }
                    },
                )
            }
        }
        // The spacer is always added, so the primary button is offset even when no secondary
        // button precedes it.
        Spacer(
            modifier = Modifier
                .width(size.dimensions.bottomActionSpacing)
        )

        if (showActionButton) {
            // showActionButton already guarantees non-blank text, so the empty fallback only
            // satisfies the nullable type.
            val buttonText = primaryButtonText ?: ""
            PromoPrimaryButton(
                onClick = {
                    primaryButtonAction?.let {
                        when (it) {

                            is PromoAction.OptInAction -> {
                                // The button text goes to every callback as its second argument.
                                onPromoOptIn.invoke(it, buttonText)
                            }

                            is PromoAction.RedirectAction -> {
                                onUserRedirect.invoke(it, buttonText)
                            }

                            is PromoAction.PromoDetailsAction -> {
                                onOpenPromoDetails.invoke(it.url, buttonText)
                            }
                        }
                    }
                },
                text = buttonText,
                enabled = if (isOptedIn) primaryButtonAction is PromoAction.RedirectAction else true,
                size = size,
                buttonColor = primaryButtonColor,
                textColor = if (isOptedIn) colors.primaryButtonTextColorDisabled else colors.primaryButtonTextColor,

                )
        }

        if (showInfoButton.value) {
            PromoInfoIconButton(
                outerPadding = size.dimensions.cardPadding,
                onClick = {
                    infoButtonPath?.let {
                        // A string that cannot be parsed as a URL is ignored.
                        // "ViewTerms" is the fixed label passed with it.
                        parseUrlOrNull(infoButtonPath)?.let { url -> onOpenPromoDetails.invoke(url, "ViewTerms") }
                    }
                },
            )
        }
    }
}

internal fun parseUrlOrNull(path: String?): URL? =
    try {
        URL(path)
    } catch (e: MalformedURLException) {
        null
    }

@Preview(showBackground = true)
@Composable
private fun PromoCardBottomAction_Preview() {
    // With NONE and no infoButtonPath or secondary text, neither button shows. Only the spacer and
    // the bottom and end padding render.
    PromoCardBottomAction(
        onOpenPromoDetails = { _, _ -> },
        onPromoOptIn = { _, _ -> },
        onUserRedirect = { _, _ -> },
        contentType = ContentType.NONE,
        secondaryButtonPath = "https://www.example.com",
    )
}
