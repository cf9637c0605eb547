/*
 * Picks the header style: TitleOnly sends the page title, and ImageOnly sends the brand partner
 * and responsible gaming URLs instead.
 */
package com.jalvolia.mobilebase.common.ui.navigation.top

enum class OneDkTitleViewMode {
    TitleOnly,
    ImageOnly,
}
