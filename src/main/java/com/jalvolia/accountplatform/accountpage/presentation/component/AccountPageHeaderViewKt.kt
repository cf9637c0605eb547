/*
 * Draws an account page header that moves between two layouts as a float progress goes from 0 to
 * 1, with the caller's page content laid out in the same MotionLayout. AccountPageHeaderView
 * chooses the text, padding and corner radius from the login state and progress. It then hands the
 * start set from getStartConstraints and the end set from getEndConstraints to MotionLayout, which
 * places each child by its layoutId string. Both sets and the composable must use the same id
 * strings, or a child loses its constraints. Two private previews render a logged-in account at
 * low and high progress.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import com.jalvolia.accountplatform.accountpage.domain.model.AccountInfo
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.Padding_dimen_135
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_15
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.Padding_dimen_3
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.accountpage.presentation.theme.Padding_dimen_50
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_6
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_8
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_12
import com.jalvolia.accountplatform.accountpage.presentation.theme.Sizing_dimen_150
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_32
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_50
import com.jalvolia.accountplatform.accountpage.presentation.theme.Sizing_dimen_60
import com.jalvolia.accountplatform.accountpage.presentation.theme.Sizing_dimen_64
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.ui.R

/** A logged-in account with a user name and no avatar, for the previews below. */
private val previewLoggedInAccountInfo = AccountInfo(isLoggedIn = true, userName = "Username")

/**
 * Near the start layout: at 0.2 the collapsed name is drawn at alpha 0.8 and the expanded name at
 * 0.2.
 */
@Composable
private fun APHeaderPreviewCollapsed(
) {
    AccountPageTheme() {
        AccountPageHeaderView(
            rootContent = { },
            accountInfo = previewLoggedInAccountInfo,
            progress = 0.2f,
            onBackPressed = { }
        )
    }
}

/**
 * Near the end layout: the expanded name has alpha 0.9 and the collapsed name 0.1.
 */
@Composable
private fun APHeaderPreviewExpanded() {
    AccountPageTheme() {
        AccountPageHeaderView(
            rootContent = { },
            accountInfo = previewLoggedInAccountInfo,
            progress = 0.9f,
            onBackPressed = { }
        )
    }
}

/**
 * progress goes straight to MotionLayout, where 0 matches the start constraint set and 1 the end
 * set, and it also feeds both name alphas directly. rootContent runs inside the MotionLayout, so a
 * child of it with layoutId "body" gets the body constraints. A null onBackPressed leaves the back
 * button drawn but inert.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
public fun AccountPageHeaderView(
    rootContent: @Composable () -> Unit,
    accountInfo: AccountInfo,
    progress: Float,
    onBackPressed: (() -> Unit)?
) {
    // Logged-out users always stay at the start state of the transition.
    val scrollProgress = if (accountInfo.isLoggedIn) progress else 0.0f
    // Logged-out users see the localized profile label instead of a user name.
    val profileName = if (accountInfo.isLoggedIn) accountInfo.userName else stringResource(R.string.profile)
    val backgroundHeight = if (accountInfo.isLoggedIn) Sizing_dimen_150 else sizing_dimen_50
    // These states are overwritten on every composition, so they always hold the value for the
    // current scrollProgress; remember only keeps the same state object.
    val profileNameEndPadding = remember { mutableStateOf(0.dp) }
    // Only exactly 0 counts as the start: a progress of 0.01 already switches to padding_dimen_5
    // and the sizing_dimen_24 radius, so these step rather than animate.
    profileNameEndPadding.value = if (scrollProgress == 0f) Padding_dimen_135 else padding_dimen_5
    val imageRadius = remember { mutableStateOf(0.dp) }
    imageRadius.value = if (scrollProgress == 0f) sizing_dimen_12 else sizing_dimen_24

    val modifier = Modifier.fillMaxSize()
    // Only the start set depends on login state; a logged-out user never leaves it because
    // scrollProgress is forced to 0.
    val startConstraints = getStartConstraints(accountInfo.isLoggedIn)
    val endConstraints = getEndConstraints()

    MotionLayout(
        start = startConstraints,
        end = endConstraints,
        progress = scrollProgress,
        modifier = modifier
    ) {
        // Caller content is emitted first, so the header pieces declared after it are drawn on top
        // where they overlap.
        rootContent()
        Box(
            modifier = Modifier
                .layoutId("header")
                .fillMaxWidth()
                .height(backgroundHeight)
                .background(dkColors.objects.apBackground)
        )

        // Keyed on onBackPressed so the click lambda is rebuilt only when a different callback is
        // passed.
        IconButton(
            onClick = remember(onBackPressed) {
                {
                    onBackPressed?.invoke()
                }
            },
            modifier = Modifier
                .layoutId("back_icon")
                .testTag(tag = stringResource(R.string.back_button_test_tag))
        ) {
            Icon(
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = null,
            )
        }

        // Only logged-in users get an avatar; the same avatar drawable serves as loading
        // placeholder and error image.
        if (accountInfo.isLoggedIn) {
            RemoteImage(
                model = accountInfo.avatarUrl,
                modifier = Modifier
                    .layoutId("profile_image")
                    .clip(RoundedCornerShape(imageRadius.value)),
                contentScale = ContentScale.Fit,
                contentDescription = "user avatar",
                placeholder = painterResource(R.drawable.avatar),
                error = painterResource(R.drawable.avatar)
            )
        }
        // Fades in as progress rises: at 0.3 it has alpha 0.3 while the collapsed copy has 0.7, so
        // the two copies cross-fade with alphas summing to 1.
        Text(
            text = profileName.toString(),
            color = dkColors.text.default,
            modifier = Modifier
                .layoutId("profile_name_expanded")
                .padding(end = profileNameEndPadding.value)
                .alpha(alpha = scrollProgress),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = interTypography.body1
        )
        // At scrollProgress 0, which every logged-out header has, only this copy is visible.
        Text(
            text = profileName.toString(),
            color = dkColors.text.default,
            modifier = Modifier
                .layoutId("profile_name_collapsed")
                .padding(end = profileNameEndPadding.value)
                .alpha(alpha = 1f - scrollProgress),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = interTypography.body1
        )
    }
}

/**
 * End layout, reached at progress 1: a full-width Sizing_dimen_150 header, the avatar centered
 * horizontally at Sizing_dimen_64 high, and the expanded name centered below it.
 */
private fun getEndConstraints(): ConstraintSet = ConstraintSet {
    val header = createRefFor(id = "header")
    val body = createRefFor(id = "body")
    val profileImage = createRefFor(id = "profile_image")
    val profileNameExpanded = createRefFor(id = "profile_name_expanded")
    val profileNameCollapsed = createRefFor(id = "profile_name_collapsed")
    val backIcon = createRefFor(id = "back_icon")
    val settingsIcon = createRefFor(id = "settings_icon")

    constrain(ref = header) {
        width = Dimension.matchParent
        height = Dimension.value(Sizing_dimen_150)
    }
    // The body spans from the header's bottom to the parent's bottom, so its height follows the
    // header's.
    constrain(ref = body) {
        width = Dimension.matchParent
        height = Dimension.fillToConstraints
        top.linkTo(anchor = header.bottom)
        bottom.linkTo(anchor = parent.bottom)
    }
    constrain(ref = profileImage) {
        start.linkTo(anchor = header.start)
        end.linkTo(anchor = header.end)
        top.linkTo(anchor = header.top, margin = padding_dimen_15)
        height = Dimension.value(Sizing_dimen_64)
    }
    constrain(ref = profileNameExpanded) {
        start.linkTo(anchor = header.start)
        end.linkTo(anchor = header.end)
        top.linkTo(anchor = profileImage.bottom, margin = padding_dimen_16)
    }
    constrain(ref = profileNameCollapsed) {
        top.linkTo(anchor = header.top, margin = padding_dimen_16)
        // The negative margin puts the collapsed name's end past the header's end by
        // Padding_dimen_50; its alpha is 0 at this point.
        end.linkTo(anchor = header.end, margin = -Padding_dimen_50)
    }
    // Back and settings icons have identical constraints in both sets, so they stay put through
    // the transition.
    constrain(ref = backIcon) {
        start.linkTo(anchor = header.start, margin = padding_dimen_5)
        top.linkTo(anchor = header.top, margin = padding_dimen_6)
    }
    constrain(ref = settingsIcon) {
        end.linkTo(anchor = header.end, margin = padding_dimen_5)
        top.linkTo(anchor = header.top, margin = padding_dimen_8)
    }
}

/**
 * Start layout, used at progress 0 and by every logged-out header: a Sizing_dimen_60 header with a
 * small avatar beside the back icon and the collapsed name beside the avatar.
 */
private fun getStartConstraints(isLoggedIn: Boolean): ConstraintSet = ConstraintSet {
    val header = createRefFor(id = "header")
    val body = createRefFor(id = "body")
    val profileImage = createRefFor(id = "profile_image")
    val profileNameExpanded = createRefFor(id = "profile_name_expanded")
    val profileNameCollapsed = createRefFor(id = "profile_name_collapsed")
    val backIcon = createRefFor(id = "back_icon")
    val settingsIcon = createRefFor(id = "settings_icon")

    constrain(ref = header) {
        height = Dimension.value(Sizing_dimen_60)
    }
    constrain(ref = body) {
        width = Dimension.matchParent
        height = Dimension.fillToConstraints
        // Only logged-out headers tie the body's top to the header here; for logged-in ones the
        // body gets its top link only in the end set.
        if (isLoggedIn.not()) top.linkTo(anchor = header.bottom)
        bottom.linkTo(anchor = parent.bottom)
    }
    constrain(ref = backIcon) {
        start.linkTo(anchor = header.start, margin = padding_dimen_5)
        top.linkTo(anchor = header.top, margin = padding_dimen_6)
    }
    constrain(ref = profileImage) {
        // The negative margin pulls the avatar back over the back icon's end by Padding_dimen_3.
        start.linkTo(anchor = backIcon.end, margin = -Padding_dimen_3)
        // Equal top and bottom margins to the header center the avatar vertically.
        top.linkTo(anchor = header.top, margin = padding_dimen_16)
        bottom.linkTo(anchor = header.bottom, margin = padding_dimen_16)
        height = Dimension.value(sizing_dimen_32)
    }
    constrain(ref = profileNameExpanded) {
        start.linkTo(anchor = header.start)
        end.linkTo(anchor = header.end)
        if (isLoggedIn) {
            // The expanded name waits Padding_dimen_50 below the header's bottom, invisible at
            // alpha 0, and moves under the avatar as progress reaches 1.
            bottom.linkTo(anchor = header.bottom, margin = -Padding_dimen_50)
        } else {
            // Logged-out headers never leave this set, so the expanded name's vertical links are
            // simply cleared; it stays at alpha 0.
            clearVertical()
        }
    }
    constrain(ref = profileNameCollapsed) {
        start.linkTo(anchor = profileImage.end, margin = padding_dimen_8)
        top.linkTo(anchor = header.top, margin = padding_dimen_16)
        bottom.linkTo(anchor = header.bottom, margin = padding_dimen_16)
    }
    constrain(ref = settingsIcon) {
        end.linkTo(anchor = header.end, margin = padding_dimen_5)
        top.linkTo(anchor = header.top, margin = padding_dimen_8)
    }
}
