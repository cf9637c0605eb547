/*
 * Turns each product configuration emitted by the view model into a top app bar config. It joins
 * the configured asset host with fixed icon file names and adds the fixed account and notification
 * routes, the application's app name, and the Compose state for the title and title mode. The
 * mapping runs in the supplied coroutine scope, and the responsible-gaming tap callback is passed
 * through unchanged.
 */
package com.jalvolia.casino.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.mobilebase.common.ui.navigation.top.ConfigProvider
import com.jalvolia.mobilebase.common.ui.navigation.top.OneDkAppBarConfig
import com.jalvolia.mobilebase.common.ui.navigation.top.OneDkTitleViewMode
import com.jalvolia.mobilebase.common.utils.MBApplication
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.onedk.redux.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// Supplies the top app bar configuration, built from the product config flow together with
// the current page title and title mode.
internal class AppLobbyConfigProvider(
    private val productConfigViewModel: ProductConfigViewModel,
    private val coroutineScope: CoroutineScope,
    private val application: MBApplication,
    private val rbGamingTapped: () -> Unit,
    private val tabbedPageTitle: MutableState<String>,
    private val titleMode: State<OneDkTitleViewMode>
) : ConfigProvider {

    /**
     * Each read of this getter maps the product config flow afresh, so repeated reads give
     * separate flows. The title and mode are read only when the lambda runs for an emitted product
     * config, so changing either of them alone does not produce a new bar config. Logo corners are
     * rounded only for the GoldenNugget product.
     */
    override val stateFlow: StateFlow<OneDkAppBarConfig>
        get() = productConfigViewModel.productConfigFlow.map(coroutineScope) { activeProductConfig ->
            OneDkAppBarConfig(
                title = tabbedPageTitle.value,
                accountRoute = MobileBaseScreen.AccountPage.route,
                notificationRoute = MobileBaseScreen.NotificationPage.route,
                appName = application.oneDKApp,
                responsibleGamingUrl = ComposeStringUtils.concatStrings(
                    activeProductConfig.activeProductConfig.s3AssetHost,
                    "ResponsibleGamingIcon.png"
                ),
                brandPartnerUrl = ComposeStringUtils.concatStrings(
                    activeProductConfig.activeProductConfig.s3AssetHost,
                    "CasinoPartnerIcon.png"
                ),
                shouldRoundLogoCorners = application.mpProduct == MPProduct.GoldenNugget,
                oneDkTitleViewMode = titleMode.value,
                onResponsibleGamingTapped = rbGamingTapped
            )
        }
}
