/*
 * Supplies one brand's fixed settings through IBrandConfig. These cover the theme, operator, app
 * id, deep-link scheme and hosts, and the domains for each environment. They also include the
 * casino and poker subdomains, the product-config endpoint, the currency label and the authorized
 * hosts.
 */
package brand

import com.jalvolia.app.Operator
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.xit.gaming.casino.GNOGTheme
import com.jalvolia.xit.gaming.core.theme.BrandTheme

object CasinoBrandConfig : IBrandConfig {


    @JvmField
    val theme: BrandTheme = GNOGTheme

    override val operator: Operator = Operator.GoldenNugget

    override val appId = "csandroid"

    override val deeplinkFormat = "gnog"

    override val deeplinkHost = "casino"

    override val urlDeeplinkHost: String = "cs"

    override val defaultSiteExperience = "US-CS-GNOG"

    override val isLoyaltyEnabled = true

    /**
     * Holds one domain per environment (production, test, preprod and dev); none of them is chosen
     * here.
     */
    override val domainProd = "samplebrand"

    override val domainTest = "samplebrandtest"

    override val domainPreprod = "samplebrandpreprod"

    override val domainDev = "samplebranddev"

    override val casinoConfigType = "NativeStandaloneAndroid"

    override val casinoBaseSubdomain = "www"

    override val productConfigApiEndpoint: String = "/product-config"

    override val pokerBaseSubDomain: String = "poker"

    override val brandCurrencyDollarsStringName: String = "Sample Dollars"

    /**
     * Includes "cs", the same value as urlDeeplinkHost.
     */
    override val authorizedHosts: List<String> = listOf("cs", "sb")
}
