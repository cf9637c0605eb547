package com.jalvolia.xit.gaming.casino.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the URL sent as a parameter in an external browser, in a new task.
 * The URL should be formatted as a string.
 */
fun Context.openExternalBrowser(url: String) {
    CoroutineScope(Dispatchers.Main).launch {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK is required when this Context is not an Activity. Without it, startActivity
            // throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }
    }
}
