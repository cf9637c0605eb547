/*
 * Wraps a callback that takes a link and a Context; the default ignores both.
 */
package com.jalvolia.mobilebase.navigation.redux.action

import android.content.Context

class WebLinkHandler(
    val handler: (link: String, context: Context) -> Unit = { _, _ -> }
)
