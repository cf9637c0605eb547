/*
 * Puts the caller's dialog on top of a cropped background image over black, because later children
 * in a Box draw over earlier ones.
 */
package com.jalvolia.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
internal fun NoNetworkScreen(dialog: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black)
    ) {
        // The null description marks the image as decorative. Crop fills the box and trims any
        // overflow.
        Image(
            painter = painterResource(id = R.drawable.fl_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        dialog()
    }
}

/**
 * Passes an empty dialog, so only the backdrop is drawn.
 */
@Composable
fun NoNetworkScreenPreview() = NoNetworkScreen {}
