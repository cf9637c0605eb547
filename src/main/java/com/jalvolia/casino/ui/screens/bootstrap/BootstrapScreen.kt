/*
 * Plays a one-shot Lottie splash, using the holiday or standard raw resource depending on the
 * flag. Once the animation ends, it asks for fine location access and calls onComplete when the
 * permission callback fires. BootstrapScreen only forwards its arguments to the private
 * IntroAnimation.
 */
package com.jalvolia.casino.ui.screens.bootstrap

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvolia.casino.R
import com.jalvolia.mobilebase.common.utils.RequestPermissions

@Composable
fun BootstrapScreen(
    isHolidaySplashEnabled: Boolean,
    onComplete: () -> Unit,
) {
    IntroAnimation(isHolidaySplashEnabled, onComplete)
}

@Composable
private fun IntroAnimation(
    isHolidaySplashEnabled: Boolean,
    onComplete: () -> Unit,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (isHolidaySplashEnabled) R.raw.holiday_mkt_splash else R.raw.splashscreen_1s)
    )

    // Iterations default to one, so progress climbs to 1f and then holds there, which keeps the
    // equality check below true after the animation ends.
    val lottieProgress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        restartOnPlay = true,
    )

    LottieAnimation(
        composition = composition,
        progress = { lottieProgress },
    )

    // Ask for location access once the splash animation has finished
    if (lottieProgress == 1f) {
        // The permission result passed to this callback is discarded, so onComplete learns only
        // that a response arrived, not whether access was granted.
        RequestPermissions(
            restart = true,
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            onPermissionResult = { onComplete() }
        )
    }
}
