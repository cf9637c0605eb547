/*
 * URI filter for previews that answers false for every URI.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri

internal object GameViewNoOpUriFilter : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean {
        return false
    }
}
