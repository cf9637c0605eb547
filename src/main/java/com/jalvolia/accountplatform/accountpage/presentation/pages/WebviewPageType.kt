/*
 * Lists the pages WebviewPage can open, each with its own endpoint, title and subdomain.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

enum class WebviewPageType {
    TRANSACTION_HISTORY,
    OPEN_BALANCES,
    RESPONSIBLE_GAMING,
    CONTACT_US
}
