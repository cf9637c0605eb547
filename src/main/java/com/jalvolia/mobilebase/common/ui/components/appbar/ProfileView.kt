/*
 * Renders the top-bar profile button: a rounded avatar that opens the account page when tapped and
 * also shows geolocation progress. Authentication and app-config state go through getAvatarUrl,
 * which decides between a remote avatar image and a tinted local placeholder. GeoAppManager's two
 * flows are merged into one GeoLocationStatus, which drives the shrink animations, a looping
 * outline overlay and a warning badge. That status only counts while the user is logged in. The
 * outline's phase lives in an Animatable owned here and is moved only by the LaunchedEffect keyed
 * on the loading flag.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalvolia.app.Environment
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.onedk.R
import com.jalvolia.onedk.balance.applyTopBarButtonBackground
import com.jalvolia.onedk.profile.AnimatableRoundRectangle
import com.jalvolia.onedk.profile.GeoLocationStatus
import com.jalvolia.onedk.style.Yellow700
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.button_size
import com.jalvolia.onedk.style.spacing_0
import com.jalvolia.onedk.style.spacing_10
import com.jalvolia.onedk.style.spacing_18
import com.jalvolia.onedk.style.spacing_2
import com.jalvolia.onedk.style.spacing_20
import com.jalvolia.onedk.style.spacing_26
import com.jalvolia.onedk.style.spacing_7
import com.jalvolia.onedk.style.spacing_9

/**
 * The view models default to Hilt-provided instances, so callers and tests can pass their own.
 * GeoAppManager is read directly as a shared object and cannot be swapped through these
 * parameters.
 */
@Composable
fun ProfileView(
    isDarkMode: Boolean,
    modifier: Modifier = Modifier,
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // recomposes on each new emission.
    val authenticationState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    val appConfigState by appConfigViewModel.stateFlow.collectAsStateWithLifecycle()
    // A logged-out user always gets an empty URL, even if a username is still cached, so the
    // placeholder image is shown.
    val avatarUrl = if (authenticationState.isLoggedIn) {
        getAvatarUrl(
            appConfigState = appConfigState,
            authenticationState = authenticationState,
        )
    } else {
        ""
    }

    // An empty string is the only signal for "no remote avatar". No network request is built in
    // that case.
    val noAvatar = avatarUrl.isEmpty()

    // remember keeps the same Animatable across recompositions, so the running loop is not reset
    // every frame. The value runs from 0 to 1 once per second while loading.
    val pathDrawPhase = remember { Animatable(0f) }

    val geoLocationUiState by GeoAppManager.uiState.collectAsStateWithLifecycle()
    val geoLocationStateStatus by GeoAppManager.locationState.collectAsStateWithLifecycle()

    // derivedStateOf reads both geo states, so this value is recomputed whenever either one
    // changes. The remember block needs no keys because the reads are tracked inside it.
    val geolocationState by remember {
        derivedStateOf {
            // Busy and UIUpdate both count as loading. Any other progress state falls through to
            // the location flag. For example, a finished state with status false gives WARNING.
            when (geoLocationUiState) {
                is EventProgressState.Busy -> GeoLocationStatus.LOADING
                is EventProgressState.UIUpdate -> { GeoLocationStatus.LOADING }
                else -> {
                    if (geoLocationStateStatus.status)
                        GeoLocationStatus.SUCCESS
                    else
                        GeoLocationStatus.WARNING
                }
            }
        }
    }

    // Only reflect geolocation status when user is logged in
    val buttonStatus = if (authenticationState.isLoggedIn) {
        geolocationState
    } else {
        GeoLocationStatus.SUCCESS
    }

    // When the user is logged out, buttonStatus is SUCCESS, so badGeo and isGeoLoading are both
    // false. No badge or overlay appears.
    val badGeo = buttonStatus == GeoLocationStatus.WARNING
    val isGeoLoading = buttonStatus == GeoLocationStatus.LOADING
    // While loading, the avatar shrinks from button_size to spacing_26 over 200 ms, linearly. This
    // leaves room inside the full-size loading outline drawn on top.
    val animatedAvatarSize by animateDpAsState(
        targetValue = if (isGeoLoading) spacing_26 else button_size,
        animationSpec = tween(200, easing = LinearEasing),
        label = ""
    )
    // The corner radius shrinks together with the size, so the smaller avatar keeps a similar
    // rounded look.
    val animatedAvatarCornerRadius by animateDpAsState(
        targetValue = if (isGeoLoading) spacing_10 else button_corner_radius,
        animationSpec = tween(200, easing = LinearEasing),
        label = ""
    )

    // The placeholder icon shrinks too, from spacing_20 to spacing_18, so it stays in proportion
    // to the shrinking avatar box.
    val animatedNoAvatarSize by animateDpAsState(
        targetValue = if (isGeoLoading) spacing_18 else spacing_20,
        animationSpec = tween(200, easing = LinearEasing),
        label = ""
    )

    // Loops the loading outline while geolocation is in progress
    LaunchedEffect(isGeoLoading) {
        // A change of the key cancels the previous coroutine. That cancellation is what ends the
        // infinite animateTo when loading stops.
        if (isGeoLoading) {
            // Snapping to 0 makes every new loading period start the outline from the beginning,
            // not from wherever the last one stopped.
            pathDrawPhase.snapTo(0f)
            // With an infiniteRepeatable spec, animateTo never returns on its own. It suspends
            // until the effect is cancelled.
            pathDrawPhase.animateTo(
                1f,
                infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        } else {
            // stop leaves the phase wherever it was. The value does not matter then, because the
            // overlay is only drawn while loading.
            pathDrawPhase.stop()
        }
    }

    // requiredSize forces button_size even when the parent's constraints are smaller. The outer
    // box therefore keeps a fixed footprint while the inner avatar animates.
    BoxWithConstraints(
        modifier = modifier
            .requiredSize(button_size)
            .size(button_size),
        contentAlignment = Alignment.Center
    ) {
        // Children stack in order: first the avatar, then the loading outline, then the badge, so
        // later layers draw over earlier ones.
        Box(contentAlignment = Alignment.Center) {
            // Avatar button, outlined when geolocation failed
            Box(
                modifier = Modifier
                    .size(animatedAvatarSize)
                    .clip(RoundedCornerShape(animatedAvatarCornerRadius))
                    .clickable(onClick = {
                        navigationViewModel.navigate(MobileBaseScreen.AccountPage.route)
                    })
                    .applyTopBarButtonBackground(isDarkMode)
                    .testTag("button-onedk-profile")
                    .then(
                        if (badGeo)
                            Modifier.border(spacing_2, Yellow700, RoundedCornerShape(button_corner_radius))
                        else
                            Modifier
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The local placeholder is tinted to contrast with the theme: white in dark mode,
                // black otherwise.
                if (noAvatar) {
                    Image(
                        painter = painterResource(R.drawable.no_avatar),
                        contentDescription = stringResource(R.string.user_profile),
                        modifier = Modifier
                            .size(animatedNoAvatarSize)
                            .testTag("button-onedk-profile-no-avatar-image"),
                        colorFilter = ColorFilter.tint(if (isDarkMode) Color.White else Color.Black)
                    )
                } else {
                    // Coil shows the no_avatar drawable as a placeholder while the request is in
                    // flight and crossfades to the loaded image.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(avatarUrl)
                            .crossfade(true)
                            .placeholder(R.drawable.no_avatar)
                            .build()
                    )
                    // Reading painter.state here makes the composable recompose when the request
                    // moves between states. On Error, the URL image is replaced by the local
                    // placeholder at the animated size.
                    if (painter.state is AsyncImagePainter.State.Error) {
                        Image(
                            painter = painterResource(R.drawable.no_avatar),
                            contentDescription = stringResource(R.string.user_profile),
                            modifier = Modifier
                                .size(animatedNoAvatarSize)
                                .testTag("button-onedk-profile-error-image"),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // A loaded or still-loading image fills button_size and is cropped. The
                        // parent clip then trims it to the animated size and rounded corners.
                        Image(
                            painter = painter,
                            contentDescription = stringResource(R.string.user_profile),
                            modifier = Modifier
                                .size(button_size)
                                .testTag("button-onedk-profile-image"),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // Show loading overlay when geo is loading
            if (isGeoLoading) {
                // The overlay uses the full button_size, not the animated size, so it sits around
                // the shrunken avatar. Reading pathDrawPhase.value here recomposes it on every
                // animation frame.
                AnimatableRoundRectangle(
                    Modifier
                        .width(button_size)
                        .height(button_size)
                        .testTag("button-onedk-profile-loading-indicator"),
                    button_corner_radius,
                    pathDrawPhase.value,
                    spacing_2,
                    spacing_9,
                    if (isDarkMode) Color.White else Color.Black
                )
            }

            // The no-location badge sits at the top-end corner, inset horizontally by spacing_7,
            // over the yellow-bordered avatar.
            if (badGeo) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(spacing_7, spacing_0),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Image(
                        painter = painterResource(R.drawable.no_location),
                        contentDescription = stringResource(R.string.user_profile),
                        modifier = Modifier
                            .size(spacing_18)
                            .testTag("button-onedk-profile-bad-geo-indicator")
                    )
                }
            }
        }
    }
}

/**
 * Returns an empty string when the username is null or empty. Otherwise it builds a JPEG path on
 * Amazon S3 named after the username, and any environment other than PROD adds a "Test" suffix to
 * the folder name.
 */
private fun getAvatarUrl(appConfigState: AppConfigState, authenticationState: AuthenticationState): String {
    return if (authenticationState.userIdentity?.username.isNullOrEmpty()) {
        ""
    } else {
        "https://s3.amazonaws.com/UserProfile${
            if (appConfigState.environment != Environment.PROD) {
                "Test"
            } else {
                ""
            }
        }/Large/${authenticationState.userIdentity?.username}.jpeg"
    }
}
