/*
 * Shows a modal dialog while the loader state is Show: a bold title, a message and, below them,
 * either a spinning progress indicator or a check-circle icon. For any other state nothing is
 * composed, so the dialog goes away on the next recomposition after the caller changes the state.
 * getCheckCircleIcon builds the check-circle vector on first use and stores it in a file-level
 * cache, so later compositions reuse the same ImageVector. The spinner and the icon share the
 * brand text color and the same size.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_20
import com.jalvolia.app.theme.sizing_dimen_32
import com.jalvolia.app.theme.sizing_dimen_70
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.app.theme.text_size_22
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorLoader
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorLoaderState

/**
 * Shared by every call in the process; it stays null until the first check icon is composed, then
 * is set once and never cleared.
 */
private var checkCircleCache: ImageVector? = null
/**
 * Same dimension the progress indicator uses, so swapping the spinner for the icon keeps the
 * dialog's height unchanged.
 */
private val loader_size = sizing_dimen_70

@Composable
fun GeoLoader(loaderState: GeoErrorLoaderState) {
    // Read once per composition and used only to resolve the two string resources inside the
    // dialog.
    val context = LocalContext.current

    // The smart cast to Show is what gives access to loader below.
    if (loaderState is GeoErrorLoaderState.Show) {
        // The empty dismiss lambda ignores back presses and outside taps, so only a state change
        // from the caller can close the dialog.
        Dialog(onDismissRequest = {}) {
            // Full width with rounded, clipped corners so the background color does not spill past
            // the rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(sizing_dimen_8))
                    .background(dkColors.background)
                    .padding(sizing_dimen_20),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Resolved through the Context on every recomposition of the dialog content.
                val title = context.getString(R.string.geolocation_loader_title)
                val message = context.getString(R.string.geolocation_loader_message)

                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(1f),
                    fontSize = text_size_22,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(sizing_dimen_16))

                Text(
                    text = message,
                    fontSize = text_size_14
                )

                Spacer(modifier = Modifier.height(sizing_dimen_32))

                // Only ProgressIndicator shows the spinner; every other loader value falls through
                // to the check icon.
                when (loaderState.loader) {
                    GeoErrorLoader.ProgressIndicator -> CircularProgressIndicator(
                        modifier = Modifier.size(sizing_dimen_70),
                        color = dkColors.text.brand
                    )

                    else -> {
                        Icon(
                            imageVector = getCheckCircleIcon(),
                            contentDescription = "Geo Check Succeeded",
                            modifier = Modifier.size(loader_size),
                            tint = dkColors.text.brand,
                        )
                    }
                }
            }
        }
    }
}

// Builds the rounded check-circle vector once and reuses it afterwards.
@Composable
private fun getCheckCircleIcon(): ImageVector {
    // Cache hit: the same vector instance is returned, and the branch is only taken when the cache
    // is non-null.
    if (checkCircleCache != null) return checkCircleCache!!

    // Coordinates use a 24 by 24 viewport that matches the 24dp default size, so the shape scales
    // evenly when the caller sets a larger size.
    val check = ImageVector.Builder(
        name = "Rounded.CheckCircle",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // The black fill is drawn through the Icon tint, so the brand color replaces it on screen.
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(9.29f, 16.29f)
            lineTo(5.7f, 12.7f)
            curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0f, -1.41f)
            curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0f)
            lineTo(10f, 14.17f)
            lineToRelative(6.88f, -6.88f)
            curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0f)
            curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0f, 1.41f)
            lineToRelative(-7.59f, 7.59f)
            curveToRelative(-0.38f, 0.39f, -1.02f, 0.39f, -1.41f, 0f)
            close()
        }
    }.build()
    // Stored before returning so the next call takes the early return above.
    checkCircleCache = check
    return check
}
