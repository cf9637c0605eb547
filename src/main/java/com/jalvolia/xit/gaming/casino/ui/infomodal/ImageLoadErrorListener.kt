/*
 * Receives an image-load error string and prints a fixed message to standard output.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

internal object ImageLoadErrorListener : (String) -> Unit {
    override fun invoke(imageLoadError: String) {
        println("image load error")
    }
}
