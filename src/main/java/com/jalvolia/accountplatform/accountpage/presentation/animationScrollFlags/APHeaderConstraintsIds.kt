/*
 * String ids for the header's parts, such as the back icon, profile image and body, so each part
 * is named by one shared constant.
 */
package com.jalvolia.accountplatform.accountpage.presentation.animationScrollFlags

object APHeaderConstraintsIds {
    const val AP_HEADER_ID = "header"
    const val AP_PROFILE_NAME_COLLAPSED_ID = "profile_name_collapsed"
    const val AP_PROFILE_NAME_EXPANDED_ID = "profile_name_expanded"
    const val AP_BACK_ICON_ID = "back_icon"
    const val AP_SETTINGS_ICON_ID = "settings_icon"
    const val AP_PROFILE_IMAGE_ID = "profile_image"
    const val AP_BODY_ID = "body"
}
