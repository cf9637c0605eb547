package com.jalvolia.accountplatform.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 *  Opens the url inside of a Custom Tab, with a selector restricting the intent
 *  to apps that can browse http links.
 */
fun openLinkInCustomTab(url: String, context: Context) {
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    val intent = Intent().setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("http", "", null))
    customTabsIntent.intent.setSelector(intent)
    customTabsIntent.intent.data = Uri.parse(url)
    context.startActivity(customTabsIntent.intent)
}
