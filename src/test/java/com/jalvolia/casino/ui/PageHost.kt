package com.jalvolia.casino.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.viewModel
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.mobilebase.DkAndroidJsBridge
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.fake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A web page screen of the app composed as its route composes it. The view models that hiltViewModel() takes from the
 * component's map come from [viewModels], the composition's view-model store (as a back-stack entry's): authentication
 * (its manager answered by the test, signed in or out; calls in [auth]), app config and navigation ([navigation]).
 */
class PageHost(signedIn: Boolean) {
    val navigation = RecordingNavigation()
    val auth = Calls()
    val viewModels = ViewModelStore()
    private val owner = object : ViewModelStoreOwner { override val viewModelStore = viewModels }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    init {
        val context = RuntimeEnvironment.getApplication()
        val appConfig = JackpotsTestKit.appConfigManager("1.0")
        val cookies = DkMobileBaseCookieJar(CookieManager.getInstance())
        val state = MutableStateFlow(AuthenticationState(cookies, "", if (signedIn) UserIdentity() else null))
        val manager = fake<AuthenticationManager>(auth) { name, _ -> if (name == "getStateFlow") state else null }
        viewModels.viewModel { AuthenticationViewModel(manager, AuthenticationUtils(context, AppModule.providesProductInfo()), fake(),
            cookies, AppModule.providesProductInfo(), appConfig) }
        viewModels.viewModel { AppConfigViewModel(appConfig, TrackingCoordinator(),
            FeatureModule().run { providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Dispatchers.IO))) }) }
        viewModels.viewModel { NavigationViewModel(navigation.manager) }
    }

    /** Composes [content] in an activity, until its first frames have run. */
    fun compose(content: @Composable () -> Unit): ComponentActivity = activity.setup().get().also {
        it.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content = content) }
        composeRoot(it)
    }

    /** Composes [content] in an activity; the web view it shows. */
    fun show(content: @Composable () -> Unit): WebView {
        val activity = compose(content)
        fun webViews(view: View): List<WebView> = listOfNotNull(view as? WebView) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList())
        return webViews(activity.window.decorView).single()
    }

    /** Ends the composition (its page and store subscriptions) and clears the view models. */
    fun close() {
        activity.pause().stop().destroy()
        viewModels.clear()
    }
}

/** The page following a link: true when the app takes it over. */
fun WebView.follow(url: String) = (webViewClient as WebViewClient).shouldOverrideUrlLoading(this, webRequest(url))

/** The page calling the app through the bridge the app installed (dkJsBridge.dkCallApp). */
fun WebView.callApp(name: String) =
    (shadowOf(this).getJavascriptInterface("dkAndroidJsBridge") as DkAndroidJsBridge).invokeAction("""{"name":"$name","payloadJson":"{}"}""")
