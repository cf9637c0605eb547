/*
 * Renders a top app bar whose layout comes from an AppBarBuilder, with the builder's subtype
 * deciding which controls appear. DkAppBar builds the height-fixed, background-painted modifier
 * and passes the same builder to Title, NavigationIcon and Actions, each of which checks the
 * subtype separately. Primary gets a back arrow, right-side content and a trailing title icon;
 * Navigatable gets both a back arrow and a close button; Secondary gets only a close button. Both
 * icon buttons go through AppBarButton, which reads the builder's onBackPressed callback. A title
 * is clickable only when its onTitleClick is set, and AppBarChevron checks the same condition.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.mobilebase.common.R
import com.jalvolia.onedk.style.header_bar_height
import com.jalvolia.onedk.style.header_bar_horizontal_padding
import com.jalvolia.onedk.style.spacing_8

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DkAppBar(builder: AppBarBuilder, isLoggedIn: Boolean = false, onDismiss: () -> Unit = {}) {
    // Only Primary carries a scroll behaviour; every other subtype passes null, so TopAppBar does
    // not react to scrolling for it.
    val scrollBehaviour =
        if (builder is AppBarBuilder.Primary) builder.scrollBehavior else null

    // The background is painted through the modifier, which is why both container colours below
    // are transparent: otherwise TopAppBar's own container, scrolled or not, would cover the
    // gradient or solid colour.
    val modifier = builder.content.modifier
        .height(header_bar_height)
        .let { modifier ->
            when (val background = builder.content.background) {
                is Background.Gradient -> modifier.background(background.brush)
                is Background.Solid -> modifier.background(background.color)
                is Background.Transparent -> modifier.background(Color.Transparent)
                else -> modifier
            }
        }
    TopAppBar(
        modifier = modifier,
        title = { Title(builder) },
        navigationIcon = { NavigationIcon(builder) },
        actions = { Actions(builder, isLoggedIn, onDismiss) },
        scrollBehavior = scrollBehaviour,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        ),
    )
}

/**
 * Takes up exactly the bar's height, so content laid out beneath an overlaid DkAppBar can reserve
 * the same space.
 */
@Composable
fun DkAppBarBackground(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(header_bar_height))
}

@Composable
private fun NavigationIcon(builder: AppBarBuilder, onDismiss: () -> Unit = {}) {
    // The onDismiss default is used here because DkAppBar calls this with the builder only; the
    // back arrow therefore runs just the builder's onBackPressed.
    if (builder is AppBarBuilder.Primary || builder is AppBarBuilder.Navigatable) {
        AppBarButton(
            imageVector = Icons.Filled.ArrowBack,
            imageDescription = stringResource(R.string.back_button),
            iconTint = LocalContentColor.current,
            builder = builder,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun Actions(
    builder: AppBarBuilder,
    isLoggedIn: Boolean,
    onDismiss: () -> Unit = {}
) {
    when (builder) {
        is AppBarBuilder.Primary -> {
            // When showRightContent is false, a Primary bar shows no actions at all, including the
            // login or balance views.
            if (builder.rightContent.showRightContent) {
                Row(
                    modifier = Modifier.fillMaxHeight().padding(end = header_bar_horizontal_padding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Caller-supplied content always comes first, to the left of the balance,
                    // avatar or login button.
                    builder.rightContent.appendContent()
                    if (isLoggedIn) {
                        // A null isDarkMode falls back to dark styling, here and for the avatar.
                        BalanceView(builder.isDarkMode ?: true)
                        // The avatar needs both a logged-in user and isAvatarEnabled.
                        if (builder.content.isAvatarEnabled) {
                            ProfileView(
                                isDarkMode = builder.isDarkMode ?: true,
                                modifier = Modifier.padding(start = spacing_8)
                            )
                        }
                    } else {
                        LoginButton()
                    }
                }
            }
        }

        is AppBarBuilder.Secondary, is AppBarBuilder.Navigatable -> {
            AppBarButton(
                imageVector = Icons.Filled.Close,
                imageDescription = stringResource(R.string.close_button),
                iconTint = dkColors.text.display,
                builder = builder,
                onDismiss = onDismiss
            )
        }

        else -> {}
    }
}

@Composable
private fun Title(builder: AppBarBuilder) {
    val content = builder.content
    val indication = indication(content.isRippleEffectEnabled)
    // Remembered so the same interaction source survives recomposition and ongoing press states
    // are kept.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole row, trailing icon included, is the touch target; with enabled false, clicks are
    // ignored even if a ripple is configured.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = builder.isOnClickEnabled(),
                onClick = { content.onTitleClick?.invoke() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill = false the column may be narrower than its weighted share, and because the
        // trailing icon is unweighted, it is measured first, so a long title is ellipsized before
        // the icon is pushed out.
        Column(modifier = Modifier.weight(.8f, fill = false)) {
            Text(
                modifier = content.title.modifier.weight(.8f, fill = false),
                text = content.title.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = content.title.style
            )
            // A blank subtitle, for example only spaces, is skipped entirely rather than leaving
            // an empty second line.
            if (content.subtitle.text.isNotBlank()) {
                Text(
                    text = content.subtitle.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = content.subtitle.style
                )
            }
        }

        if (builder is AppBarBuilder.Primary) {
            builder.titleTrailingIcon(builder)
        }
    }
}

@Composable
private fun indication(enabled: Boolean): Indication? {
    // Returning null removes the visual press feedback but leaves the click handling in Title
    // unchanged.
    return when (enabled) {
        true -> ripple()
        false -> null
    }
}

@Composable
private fun AppBarButton(
    imageVector: ImageVector,
    imageDescription: String,
    iconTint: Color,
    builder: AppBarBuilder,
    onDismiss: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // onBackPressed runs before onDismiss, and a null onBackPressed is skipped so onDismiss
        // still fires.
        IconButton(
            onClick = {
                builder.content.onBackPressed?.invoke()
                onDismiss()
            },
            content = {
                Icon(
                    imageVector = imageVector,
                    contentDescription = imageDescription,
                    modifier = Modifier.width(sizing_dimen_24)
                        .height(
                            sizing_dimen_24
                        ),
                    tint = iconTint
                )
            }
        )
    }
}

@Composable
fun AppBarChevron(builder: AppBarBuilder, modifier: Modifier = Modifier) {
    // Drawing nothing when the title has no click handler keeps the chevron from suggesting a tap
    // that would do nothing.
    if (!builder.isOnClickEnabled()) return
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = "caret down icon",
        modifier = modifier
    )
}

/**
 * The one test for title interactivity, shared by the clickable modifier in Title and by
 * AppBarChevron so both stay consistent.
 */
private fun AppBarBuilder.isOnClickEnabled() = content.onTitleClick != null
