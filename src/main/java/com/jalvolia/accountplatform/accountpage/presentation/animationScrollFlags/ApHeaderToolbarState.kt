/*
 * Header toolbar state with a writable scroll value and read-only progress, height and offset.
 */
package com.jalvolia.accountplatform.accountpage.presentation.animationScrollFlags

interface ApHeaderToolbarState {

    val progress: Float

    var scrollValue: Int

    val height: Float

    val offset: Float
}
