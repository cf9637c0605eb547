/*
 * Starts the account page SDK with a mutable config flow, takes the RG logo view model from the
 * SDK's RG component, and checks that its logo URL follows the config. The URL is empty until an
 * asset host is configured, then becomes that host plus the icon's file name. The main looper is
 * idled after each config change so queued main-thread work runs before state is read. Finally it
 * checks the URL built for the RG page from the RG subdomain and the product info's endpoint.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo

import android.app.Application
import android.os.Looper
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageProductConfig
import com.jalvolia.accountplatform.accountpage.presentation.navigation.generateUrl
import com.jalvolia.accountplatform.accountpage.presentation.navigation.getResponsibleGamingUrlEndpoint
import com.jalvolia.accountplatform.core.model.SubDomain
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.startAccountPageSdk
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C2: the RG logo as ResponsibleGamingLogo takes it from the account page SDK's RG component, and the page its dialog opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RGLogoViewModelTest {

    @Test
    fun theLogoIsTheIconOnTheConfiguredAssetHostAndItsDialogOpensTheOperatorsRgPage() {
        // This config has no product config, so no asset host is known yet.
        val config = MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ")))
        startAccountPageSdk(config = config, operator = Operator.GoldenNugget)
        // The view model is taken from a component created for the native-menu flow after the SDK
        // has started.
        val logo = InjectorProvider.instance.rgComponent().create(FlowType.NATIVE_MENU).rGLogoViewModel
        shadowOf(Looper.getMainLooper()).idle()
        // no asset host yet: no URL, the logo shows its shield
        assertEquals("", logo.store.state.logoUrl)

        config.value = AccountPageConfig(SiteExperience("US-NJ"), AccountPageProductConfig(null, null, null, "https://assets.example/rg/",
            null, null, null, null, null, null, null, null, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://assets.example/rg/ResponsibleGamingIcon.png", logo.store.state.logoUrl)
        // The RG page URL is expected to carry the product=casino query.
        assertEquals("https://rg.samplebrandtest.com/?product=casino",
            generateUrl(SubDomain.RG.description, getResponsibleGamingUrlEndpoint(AccountPageSdk.productInfo)))
    }
}
