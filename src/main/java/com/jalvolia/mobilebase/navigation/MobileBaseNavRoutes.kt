/*
 * Route string constants shared across navigation code.
 */
package com.jalvolia.mobilebase.navigation

object MobileBaseNavRoutes {
    const val APP_FEATURE_LIST_PAGE = "app_feature_list_page"
    /**
     * Same text as the literal route of MobileBaseDeveloperSettings, which does not reference this
     * constant, so changing one leaves the other as it is.
     */
    const val MB_DEV_SETTINGS = "mb_dev_settings"
    const val MB_EXAMPLES = "mb_examples"
    const val BASE_EXAMPLES = "base_examples"
    const val BASE_DEV_SETTINGS = "base_dev_settings"
    const val DEV_SETTINGS = "dev_settings"
    const val EXAMPLES = "examples"
    const val LINK_HANDLER_EXAMPLE = "link_handler_example"
    const val LINK_HANDLER_EXAMPLE_RESUlTS = "link_handler_example_results"
    const val WEB_VIEW_PAGE = "web_view_page"
}
