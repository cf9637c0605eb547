/*
 * Renders an inline promotion as a tappable card. InlineCard maps an InlinePromotionModel onto the
 * generic PromoCardScaffold, turning its fields into a description, a button label and two click
 * lambdas. Tapping the card body opens promotion details, while the call-to-action button passes
 * the model's primaryButtonAction to one of three callbacks, chosen by its subtype. The scaffold
 * lays out an icon, the description and an MPInlineButton in one row. It also maps the opt-in
 * status to the button's async state. No state is kept here: callers own optInStatus and recompose
 * the card when it changes.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.app.Operator
import com.jalvolia.app.theme.interTypography
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.bounceClick
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.component.parseUrlOrNull
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.OptInStatus
import java.net.URL

/**
 * The button does nothing when primaryButtonAction is null, and the else branch ignores any
 * subtype other than the three that are handled.
 */
@Composable
fun InlineCard(
    modifier: Modifier = Modifier,
    item: InlinePromotionModel,
    promoCardSize: PromoCardSize,
    onOpenPromoDetails: (PromoAction.PromoDetailsAction) -> Unit,
    onPromoOptIn: (PromoAction.OptInAction) -> Unit,
    onUserRedirect: (PromoAction.RedirectAction) -> Unit,
    inlineButtonShape: ButtonShape,
) {
    // The body tap builds its own PromoDetailsAction from promotionId, primaryButtonText and
    // nativeDetailedViewUrl, apart from primaryButtonAction. The card and its button can therefore
    // lead to different places.
    PromoCardScaffold(
        modifier = modifier.fillMaxWidth(),
        promoCardSize = promoCardSize,
        description = item.promotionSubHeadline,
        ctaButtonText = item.primaryButtonText,
        clickAction = { item.nativeDetailedViewUrl?.let {
            // The card tap does nothing when nativeDetailedViewUrl is null or not a parsable URL.
            parseUrlOrNull(it)?.let { url ->
                onOpenPromoDetails(PromoAction.PromoDetailsAction(item.promotionId, item.primaryButtonText, url))
            }
        } },
        ctaClickAction = { item.primaryButtonAction?.let { when(it) {
            is PromoAction.OptInAction -> onPromoOptIn(it)
            is PromoAction.PromoDetailsAction -> onOpenPromoDetails(it)
            is PromoAction.RedirectAction -> onUserRedirect(it)
            else -> {}
        } } },
        optInStatus = item.optInStatus,
        ctaButtonShape = inlineButtonShape,
    )
}

/**
 * The long subheadline shows the two-line ellipsis. The PromoDetailsAction shows the button
 * routing to onOpenPromoDetails.
 */
@Preview
@Composable
private fun InlineCard_Preview() {
    // All three callbacks are empty, so clicks in the preview have no effect.
    InlineCard(
        item = InlinePromotionModel(
            operator = Operator.JalvoLia,
            product = MPProduct.Sportsbook,
            promotionId = 1,
            statusId = -1,
            promotionSubHeadline = "Promotion Subheadline with really long text that should be truncated at some point",
            primaryButtonText = "CTA Button",
            primaryButtonAction = PromoAction.PromoDetailsAction(
                1,
                "ButtonText",
                URL("https://promotions.example")),
            optInStatus = OptInStatus.NotOptedIn,
        ),
        promoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small()),
        onOpenPromoDetails = {},
        onPromoOptIn = {},
        onUserRedirect = {},
        inlineButtonShape = ButtonShape.Rounded,
    )
}

/**
 * A null ctaButtonText becomes an empty title rather than hiding the button. The button colours
 * default to the dkColors theme, and callers can override them.
 */
@Composable
fun PromoCardScaffold(
    modifier: Modifier = Modifier,
    promoCardSize: PromoCardSize,
    description: String,
    ctaButtonText: String?,
    clickAction: () -> Unit,
    ctaClickAction: () -> Unit,
    optInStatus: OptInStatus,
    ctaButtonShape: ButtonShape = ButtonShape.Rounded,
    ctaButtonColor: Color = dkColors.objects.button,
    ctaButtonTextColor: Color = dkColors.text.button,
) {
    // Modifier order matters here. heightIn sets only a minimum, so the card can grow taller than
    // dimensions.height. padding comes after background, so the 12 dp horizontal and 10 dp
    // vertical inset falls inside the coloured area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .bounceClick(onClick = { clickAction() })
            .clip(RoundedCornerShape(promoCardSize.dimensions.cornerRadius))
            .heightIn(min = promoCardSize.dimensions.height)
            .shadow(2.dp)
            .background(dkColors.objects.inlinePromo)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // CenterVertically lines up the icon, text and button when the text wraps to two lines and
        // the row is taller than the icon.
        Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 24 dp, with 10 dp of space before the text. It is tinted by the
            // theme, so its colour follows dkColors and not the drawable.
            Image(
                painter = painterResource(R.drawable.ic_promotion),
                contentDescription = stringResource(R.string.promotion),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(dkColors.objects.inlinePromoIcon)
            )
            // weight(1f, fill = true) gives the text all the width the icon and button leave free.
            // A long description is cut with an ellipsis after two lines and does not push the
            // button out of the row.
            Text(
                text = description,
                modifier = Modifier.weight(1f, true),
                color = dkColors.text.inlinePromo,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = interTypography.body3,
            )
            // wrapContentWidth lets the button size itself to its title, and 16 dp of start
            // padding keeps it apart from the text.
            MPInlineButton(
                title = ctaButtonText ?: "",
                clickAction = ctaClickAction,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp),
                shape = ctaButtonShape,
                asyncButtonState = when(optInStatus) {
                    // This when is used as a value and has no else branch, so it must cover every
                    // OptInStatus. Adding a new status will not compile until it is mapped here.
                    OptInStatus.NotOptedIn -> MPAsyncButtonState.Default
                    // While the opt-in request is running, the button shows a loading state.
                    OptInStatus.OptingIn -> MPAsyncButtonState.Loading
                    // After a successful opt-in, the button shows a success state.
                    OptInStatus.OptedIn -> MPAsyncButtonState.Success
                },
                buttonColor = ctaButtonColor,
                textColor = ctaButtonTextColor,
            )
        }
    }
}
