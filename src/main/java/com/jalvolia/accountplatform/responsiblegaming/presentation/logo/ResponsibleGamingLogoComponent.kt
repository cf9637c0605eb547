/*
 * Shows a tappable responsible gaming logo whose image URL comes from a view model built through
 * the dependency injector for the given flow type, and opens a web view dialog when tapped.
 * RGLogoInternal draws the image and records a tap event before calling back.
 * ResponsibleGamingLogo owns the view model, the dialog visibility flag and the last redirect URL
 * the dialog reports, and feeds that URL back into the dialog.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.navigation.generateUrl
import com.jalvolia.accountplatform.accountpage.presentation.navigation.getResponsibleGamingUrlEndpoint
import com.jalvolia.accountplatform.core.model.SubDomain
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.presentation.webview.RGWebViewDialog
import com.jalvolia.accountplatform.ui.R

@Composable
private fun RGLogoInternal(
    type: FlowType,
    logoUrl: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The bundled shield drawable shows while the remote logo loads and again if loading fails, so
    // the button is never blank.
    val placeholder = painterResource(R.drawable.responsiblegamingshield)
    // On tap, a component is created from the injector for this flow type to record the tap, and
    // only then does the caller's onClick run.
    Surface(
        modifier =
            modifier.semantics {
                contentDescription = "Responsible Gaming Icon"
                role = Role.Button
            },
        onClick = {
            InjectorProvider
                .instance
                .rgComponent()
                .create(type)
                .trackingManager
                .trackLogoTapped(type)
            onClick()
        },
    ) {
        // The image is fixed at 24 dp and scaled to fit without cropping.
        AsyncImage(
            model = logoUrl,
            contentDescription = "Responsible Gaming Logo",
            modifier = Modifier.size(24.dp),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun ResponsibleGamingLogo(
    flowType: String,
    modifier: Modifier = Modifier,
) {
    // The factory ignores modelClass and returns the injected view model through an unchecked
    // cast. viewModel keeps the instance in the current ViewModelStoreOwner, so the factory runs
    // only when no instance exists there yet.
    val rgLogoViewModel: RGLogoViewModel =
        viewModel(
            factory =
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        InjectorProvider
                            .instance
                            .rgComponent()
                            .create(FlowType.get(flowType))
                            .rGLogoViewModel as T
                },
        )
    // Collection pauses while the lifecycle is below STARTED.
    val state by rgLogoViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Built from the RG subdomain and the product's endpoint, and rebuilt on every recomposition.
    val rgUrl =
        SubDomain.RG.description
            .let { generateUrl(it, getResponsibleGamingUrlEndpoint(AccountPageSdk.productInfo)) }
    val logoUrl = state.logoUrl
    var showWebViewDialog by remember { mutableStateOf(false) }
    // Uses remember rather than rememberSaveable, so the stored redirect URL is lost when this
    // composable leaves composition.
    var webRedirectionUrl: String? by remember { mutableStateOf<String?>(null) }
    RGLogoInternal(FlowType.Companion.get(flowType), logoUrl, modifier) { showWebViewDialog = true }

    if (showWebViewDialog) {
        RGWebViewDialog(
            rgUrl,
            webRedirectionUrl,
            { showWebViewDialog = false },
        ) {
            // Storing the reported URL triggers recomposition, which passes it back into the
            // dialog.
            webRedirectionUrl = it
        }
    }
}
