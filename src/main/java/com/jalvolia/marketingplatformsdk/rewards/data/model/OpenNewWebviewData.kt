/*
 * A public value holding a URL and a title, unlike the internal models beside it.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.model

data class OpenNewWebviewData(
    val url: String,
    val title: String
)
