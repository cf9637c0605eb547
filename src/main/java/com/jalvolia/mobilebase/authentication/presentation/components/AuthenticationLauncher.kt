/*
 * Provides a Compose-side launcher for the account platform sign-in and sign-up flows. Calling the
 * returned function records which entry point was requested, marks the shared running flag, and
 * asks the AuthenticationViewModel for an Intent through a callback. That callback stores the
 * Intent in state, and a LaunchedEffect wraps it in a PendingIntent and starts it for a result.
 * The result handler clears the running flag, may navigate, and hands the returned result and any
 * failure back to the view model.
 */
package com.jalvolia.mobilebase.authentication.presentation.components

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.LoginRequested
import com.jalvolia.accountplatform.results.RegistrationRequested
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationActions
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The default is a no-op, so reading this without a provider starts nothing.
 */
val LocalAuthLauncher = compositionLocalOf<(APSDKEntryPoint, AuthExtras) -> Unit> { { _, _ -> } }
/**
 * Holds a MutableState rather than a Boolean, so writers through this local update the flag
 * readers observe.
 */
val LocalIsAuthLauncherRunning = compositionLocalOf { mutableStateOf(false) }

@Composable
fun authenticationLauncher(
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
): (APSDKEntryPoint, AuthExtras) -> Unit {
    val context = LocalContext.current
    // Remembered so the result callback can attach the entry point that started the flow to any
    // failure it reports.
    var actionForResult by remember { mutableStateOf(APSDKEntryPoint.LOGIN) }
    val isLauncherRunning = LocalIsAuthLauncherRunning.current

    // Holds the next Intent to launch. It is null when nothing is pending.
    val intent = remember { mutableStateOf<Intent?>(null) }

    // Launcher that hands off returned ap sdk data to AuthenticationViewModel
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // Cleared on every result, including ones with no data.
            isLauncherRunning.value = false
            it.data?.also { data ->
                val failure = data.extras?.getSerializable("WebLoadFailure") as APFailure?
                val result = data.extras?.getSerializable("AP_RESULT") as? APResult

                // Handle register/login requests
                if (result is RegistrationRequested) {
                    // Asks to navigate to sign-up or login, but the result is still passed to the
                    // view model below.
                    navigationViewModel.navigate(
                        MobileBaseScreen.Signup.withQuery(""),
                    )
                }
                if (result is LoginRequested) {
                    navigationViewModel.navigate(
                        MobileBaseScreen.Login.route,
                    )
                }

                // This may receive null when the extras lack an APResult.
                authenticationViewModel.onAPResultReceived(result)

                // Failures are reported after the result, tagged with the remembered entry point.
                failure?.also { error ->
                    authenticationViewModel.onError(AuthenticationActions.APError(error, actionForResult, result))
                }
            }
        }

    // Keyed on the Intent, so the effect runs again each time a new Intent is stored.
    LaunchedEffect(intent.value) {
        if (intent.value == null) return@LaunchedEffect
        launchIntent(context, launcher, intent.value!!)
        // Resetting to null means a later Intent that equals this one still changes the key and
        // launches again.
        intent.value = null
    }

    // Keyed on the state holder itself, which stays the same across recompositions, so the
    // callback is built once.
    val launcherCallback = remember(intent) { { newIntent: Intent -> intent.value = newIntent } }

    return { action: APSDKEntryPoint, authExtras: AuthExtras ->
        actionForResult = action
        isLauncherRunning.value = true
        // Only LOGIN and SIGNUP ask the view model for an Intent. Other entry points start no
        // flow.
        when (action) {
            APSDKEntryPoint.LOGIN -> authenticationViewModel.onLoginClicked(onIntent = launcherCallback)
            APSDKEntryPoint.SIGNUP -> authenticationViewModel.startSignupFlow(signupLauncher = launcherCallback, authExtras = authExtras)
            else -> {}
        }
    }
}

private fun launchIntent(
    context: Context,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    intent: Intent
) {
    MainScope().launch {
        // FLAG_UPDATE_CURRENT makes a matching PendingIntent take this Intent's extras.
        // FLAG_IMMUTABLE stops the receiver from changing it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val intentSender: IntentSender = pendingIntent.intentSender
        // With no fill-in Intent and zero flags, the activity starts exactly as the wrapped Intent
        // describes.
        val request = IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build()
        launcher.launch(request)
    }
}
