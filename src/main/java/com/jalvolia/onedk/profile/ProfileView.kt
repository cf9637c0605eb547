/*
 * Renders a tappable profile button from the dark-mode flag and user info held in the store
 * supplied through LocalOneDkStore; a tap dispatches GlobalHeaderActions.OnProfileTapped.
 * ProfileView derives a geolocation status and avatar URL from that state, then shows a remote
 * avatar, a tinted fallback icon or an error icon. While the status is LOADING, the button
 * shrinks, with animated size and corner radius, and a LaunchedEffect-driven outline loops around
 * it. On WARNING it adds a yellow border and a location badge. The previews wrap ProfileView in
 * StoreProvider with a mock GlobalHeaderViewModel store, so each combination renders without a
 * live store.
 */
package com.jalvolia.onedk.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.GlobalHeaderViewModel
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.R
import com.jalvolia.onedk.balance.applyTopBarButtonBackground
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.button_size
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.spacing_0
import com.jalvolia.onedk.style.spacing_10
import com.jalvolia.onedk.style.spacing_18
import com.jalvolia.onedk.style.spacing_2
import com.jalvolia.onedk.style.spacing_20
import com.jalvolia.onedk.style.spacing_26
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.spacing_7
import com.jalvolia.onedk.style.spacing_9
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.style.Yellow700

@Preview
@Composable
private fun Previews() {
    Column {
        // The four rows cover warning with an avatar, success without one, and dark mode with and
        // without a warning.
        ProfilePreview(GeoLocationStatus.WARNING, true, false)
        ProfilePreview(GeoLocationStatus.SUCCESS, false, false)
        ProfilePreview(GeoLocationStatus.WARNING, false, true)
        ProfilePreview(GeoLocationStatus.SUCCESS, false, true)
    }
}

@Composable
private fun ProfilePreview(
    status: GeoLocationStatus = GeoLocationStatus.SUCCESS,
    avatar: Boolean = false,
    isDarkMode: Boolean = false
) {
    Box(
        modifier = Modifier
            .background(if (isDarkMode) grey900 else White, shape = RectangleShape)
            .padding(spacing_6)
    ) {
        // When avatar is false the URL is empty, which ProfileView's isEmpty check routes to the
        // tinted no_avatar drawable.
        val userInfo = UserInfo(
            geolocationStatus = status,
            avatarUrl = if (avatar) "https://images.example/profile/avatar.jpeg" else ""
        )
        // Only the mock view model's store is kept; StoreProvider binds it to LocalOneDkStore so
        // ProfileView's dispatch and selectors resolve against it.
        val curStore = LocalContext.current
            .let { context -> GlobalHeaderViewModel.mock(context, userInfo, isDarkMode = isDarkMode) }
            .store
        StoreProvider(LocalOneDkStore, curStore) {
            ProfileView()
        }
    }
}

/**
 * Milliseconds for one pass of the loading outline's phase from 0 to 1.
 */
const val ROTATION_ANIMATION_DURATION = 1000
/**
 * Milliseconds for the size, corner-radius and fallback-icon tweens when loading starts or ends.
 */
const val AVATAR_CINCH_ANIMATION_DURATION = 200

@Composable
fun ProfileView() {
    val animationScope = rememberCoroutineScope()
    val onAction = rememberDispatch(LocalOneDkStore)
    val isDarkMode by rememberSelectedState(LocalOneDkStore, { it.isDarkMode }, animationScope)
    val userInfo by rememberSelectedState(LocalOneDkStore, { it.userInfo }, animationScope)
    // A logged-out user is forced to SUCCESS and an empty URL, so they never see the warning
    // border, badge, loading outline or a remote avatar.
    val geoStatus =
        if (userInfo.isLoggedIn) userInfo.geolocationStatus else GeoLocationStatus.SUCCESS
    val avatarUrl = if (userInfo.isLoggedIn) userInfo.avatarUrl else ""

    val badGeo = geoStatus == GeoLocationStatus.WARNING
    val isGeoLoading = geoStatus == GeoLocationStatus.LOADING
    val noAvatar = avatarUrl.isEmpty()

    // Phase in 0..1 handed to AnimatableRoundRectangle while loading; remember keeps the same
    // Animatable, and its progress, across recompositions.
    val pathDrawPhase = remember { Animatable(0f) }


    // Each target flips between two tokens on isGeoLoading, and the animateDpAsState calls below
    // tween linearly toward it over 200 ms. For example, entering LOADING moves the avatar box
    // from button_size toward spacing_26, and leaving moves it back.
    val profileButtonSize = if (isGeoLoading) {
        spacing_26
    } else {
        button_size
    }
    val borderRadius = if (isGeoLoading) {
        spacing_10
    } else {
        button_corner_radius
    }
    val noAvatarSize = if (isGeoLoading) {
        spacing_18
    } else spacing_20

    val animatedAvatarSize by animateDpAsState(
        profileButtonSize,
        animationSpec = tween(AVATAR_CINCH_ANIMATION_DURATION, easing = LinearEasing)
    )
    val animatedAvatarCornerRadius by animateDpAsState(
        borderRadius,
        animationSpec = tween(AVATAR_CINCH_ANIMATION_DURATION, easing = LinearEasing)
    )
    val animatedNoAvatarSize by animateDpAsState(
        noAvatarSize,
        animationSpec = tween(AVATAR_CINCH_ANIMATION_DURATION, easing = LinearEasing)
    )

    // Loops the loading indicator's path phase while the geolocation check is running
    LaunchedEffect(isGeoLoading) {
        // The effect relaunches whenever isGeoLoading changes, cancelling any running animateTo.
        // snapTo(0f) makes every loading run start at phase 0. With RepeatMode.Restart the value
        // jumps back to 0 after reaching 1, so animateTo does not return while loading lasts.
        if (isGeoLoading) {
            pathDrawPhase.snapTo(0f)
            pathDrawPhase.animateTo(
                1f,
                animationSpec = infiniteRepeatable(
                    tween(ROTATION_ANIMATION_DURATION, easing = LinearEasing),
                    RepeatMode.Restart
                )
            )
        } else {
            // stop leaves the phase wherever it was; nothing reads it here because the outline is
            // composed only while loading.
            pathDrawPhase.stop()
        }
    }

    // requiredSize pins the outer box at button_size whatever the parent allows, so the inner
    // shrink and the badge do not change the space the button occupies.
    BoxWithConstraints(
        modifier = Modifier
            .requiredSize(button_size)
            .size(button_size),
        contentAlignment = Alignment.Center,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // clip comes before clickable and the background, so the ripple and the fill follow
            // the animated rounded shape. The warning border uses the fixed button_corner_radius
            // rather than the animated radius.
            Box(
                modifier = Modifier
                    .size(animatedAvatarSize)
                    .clip(RoundedCornerShape(animatedAvatarCornerRadius))
                    .clickable { onAction(GlobalHeaderActions.OnProfileTapped) }
                    .applyTopBarButtonBackground(isDarkMode)
                    .testTag("button-onedk-profile")
                    .then(
                        if (badGeo) Modifier.border(
                            spacing_2,
                            Yellow700,
                            RoundedCornerShape(button_corner_radius)
                        ) else Modifier
                    ),
                contentAlignment = Alignment.Center
            ) {
                // With no URL, the fallback icon is tinted white or black to match the mode. The
                // error branch below leaves it untinted.
                if (noAvatar) {
                    Image(
                        painterResource(R.drawable.no_avatar),
                        stringResource(R.string.user_profile),
                        modifier = Modifier
                            .size(animatedNoAvatarSize)
                            .testTag("button-onedk-profile-no-avatar-image"),
                        colorFilter = ColorFilter.tint(if (isDarkMode) Color.White else Color.Black)
                    )
                } else {
                    // crossfade fades the loaded image in. On failure the painter reaches
                    // State.Error, which the check below answers with its own drawable Image and
                    // test tag.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(avatarUrl)
                            .crossfade(true)
                            .error(R.drawable.no_avatar)
                            .build()
                    )
                    // While the request is still loading, and after success, the painter branch is
                    // shown.
                    if (painter.state is AsyncImagePainter.State.Error) {
                        Image(
                            painterResource(R.drawable.no_avatar),
                            stringResource(R.string.user_profile),
                            modifier = Modifier
                                .size(animatedNoAvatarSize)
                                .testTag("button-onedk-profile-error-image"),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // The remote image is sized to the full button and cropped; the parent's
                        // clip trims it to the current animated box and corners.
                        Image(
                            painter,
                            stringResource(R.string.user_profile),
                            modifier = Modifier
                                .size(button_size)
                                .testTag("button-onedk-profile-image"),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            // The outline spans the full button_size, so it surrounds the avatar box, which
            // shrinks toward spacing_26 while loading. Its colour follows dark mode, and it
            // redraws as pathDrawPhase.value changes.
            if (isGeoLoading) {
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
        }
        // The badge is aligned to the top end of the full button-sized box and shifted right by
        // spacing_7, so it sits past the button's right edge.
        if (badGeo)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(spacing_7, spacing_0),
                contentAlignment = Alignment.TopEnd
            ) {
                Image(
                    painterResource(R.drawable.no_location),
                    stringResource(R.string.user_profile),
                    modifier = Modifier
                        .size(spacing_18)
                        .testTag("button-onedk-profile-bad-geo-indicator")
                )
            }

    }
}
