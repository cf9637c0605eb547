package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.domain.model.AccountInfo
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24

/**
 * Composable lambda singletons that show [AccountPageHeaderView] and its parts with sample content.
 */
internal object ComposableSingletonsAccountPageHeaderView {
    /**
     * The "Back" arrow icon, tinted with the account page icon color.
     */
    val lambda1: @Composable () -> Unit

    /**
     * The "Edit" profile icon, tinted with the account page icon color.
     */
    val lambda2: @Composable () -> Unit

    /**
     * A spacer that fills the available size with the background color.
     */
    val lambda3: @Composable () -> Unit

    /**
     * The header over [lambda3] with default account info, fully collapsed.
     */
    val lambda4: @Composable () -> Unit

    /**
     * A spacer that fills the available size with the background color.
     */
    val lambda5: @Composable () -> Unit

    /**
     * The header over [lambda5] with default account info, fully expanded.
     */
    val lambda6: @Composable () -> Unit

    init {
        // The width and height both use sizing_dimen_24, so the icon stays square. The content
        // description comes from resources so accessibility services can read it.
        lambda1 = {
            Image(
                painter = painterResource(id = com.jalvolia.accountplatform.ui.R.drawable.ic_arrow_left),
                contentDescription = stringResource(id = com.jalvolia.accountplatform.ui.R.string.back),
                modifier = Modifier.width(sizing_dimen_24).height(sizing_dimen_24),
                colorFilter = ColorFilter.tint(dkColors.objects.iconAccountPage)
            )
        }
        lambda2 = {
            Image(
                painter = painterResource(id = com.jalvolia.accountplatform.ui.R.drawable.profile_edit),
                contentDescription = stringResource(id = com.jalvolia.accountplatform.ui.R.string.edit),
                modifier = Modifier.width(sizing_dimen_24).height(sizing_dimen_24),
                colorFilter = ColorFilter.tint(dkColors.objects.iconAccountPage)
            )
        }
        // Both backdrop spacers use the "body" tag. A test that shows both headers at once will
        // find two nodes with that tag.
        lambda3 = {
            Spacer(modifier = Modifier.testTag("body").fillMaxSize().background(color = dkColors.objects.apBackground))
        }
        // AccountInfo() uses only its defaults, so no real profile data reaches the header. This
        // header and the one below differ only in collapseRatio, 1.0f versus 0.0f.
        lambda4 = { AccountPageHeaderView(
            rootContent = lambda3,
            accountInfo = AccountInfo(),
            progress = 1.0f,
            onBackPressed = {
            },
        ) }
        // This repeats lambda3 so that each header gets its own backdrop lambda.
        lambda5 = {
            Spacer(modifier = Modifier.testTag("body").fillMaxSize().background(color = dkColors.objects.apBackground))
        }
        // A collapseRatio of 0.0f is the opposite end from lambda4's 1.0f. Together the two
        // previews cover both extremes of the header.
        lambda6 = { AccountPageHeaderView(
            rootContent = lambda5,
            accountInfo = AccountInfo(),
            progress = 0.0f,
            onBackPressed = {
            },
        ) }
    }
}
