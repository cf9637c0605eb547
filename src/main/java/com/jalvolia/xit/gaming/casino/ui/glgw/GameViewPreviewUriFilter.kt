/*
 * URI filter for previews that returns false for each URI.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri

internal object GameViewPreviewUriFilter : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean {
        return false
    }
}
