/*
 * Shows a full-screen no-network dialog with Compose, styled with the brand's gaming theme. From
 * the dialog, the user can either close this activity or go back to BootstrapActivity. Hilt
 * injects brandConfigProvider before onCreate runs, and the content needs it to build the product
 * theme.
 */
package com.jalvolia.casino

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import brand.CasinoBrandConfig
import com.jalvolia.casino.ui.theme.getProductTheme
import com.jalvolia.app.theme.sairaTypography
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NoNetworkActivity : Hilt_NoNetworkActivity() {

    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider

    /**
     * Starts BootstrapActivity with any data URI this activity was launched with, then finishes so
     * this screen leaves the back stack.
     */
    private fun navigateBack() {
        val intent = Intent(this, BootstrapActivity::class.java)
        intent.data = getIntent().data
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            GamingTheme(true, brandTheme = CasinoBrandConfig.theme) {
                NoNetworkDialogView(
                    title = this@NoNetworkActivity.getString(R.string.app_name),
                    theme = getProductTheme(brandConfigProvider),
                    typography = sairaTypography,
                    onNAfterDismiss = { finish() },
                    onNavigateBack = { navigateBack() },
                )
            }
        }
    }
}
