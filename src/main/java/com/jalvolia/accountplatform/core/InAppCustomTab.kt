package com.jalvolia.accountplatform.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import p.d_2

/**
 *  Opens the url inside of a Custom Tab, with a selector restricting the intent
 *  to apps that can browse http links.
 */
fun openLinkInCustomTab(url: String, context: Context) {
    val builder = d_2.d_3()
    val customTabsIntent = builder.a()
    val intent = Intent().setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("http", "", null))
    customTabsIntent.a.setSelector(intent)
    customTabsIntent.a.data = Uri.parse(url)
    context.startActivity(customTabsIntent.a)
}
