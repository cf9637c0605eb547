/*
 * Assembles the arguments of MobileBaseModule.providesMobileBaseSDK from the app's own module
 * providers. It uses a CasinoNetworkKit over a MockWebServer and an AuthenticationManager fake
 * that reports a signed-out user and records its calls in authCalls. Properties and the init block
 * run top to bottom. The geolocation singletons' earlier values are therefore captured before init
 * starts APGeolocationSdk, and everything sdk needs exists before it is built. close puts the
 * captured singletons back, so each user of the kit must call it when done.
 */
package com.jalvolia.mobilebase.common.sdk

import android.app.Application
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSdk
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.di.InjectorProvider
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.HostAndroidKeyStore
import com.jalvolia.casino.di.AppModule
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.appstate.di.AppSessionModule
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

/** The mobile base's side of the app's component as MobileBaseModule and AppModule provide it, with a signed-out user. */
class MobileBaseKit {
    /**
     * Installed as the context is read, before any later property is built.
     */
    val context: Application = RuntimeEnvironment.getApplication().also { HostAndroidKeyStore.install() } // the biometric login's key store
    /**
     * appConfigManager, cookieJar and tracking below all come from this kit.
     */
    val kit = CasinoNetworkKit(MockWebServer())
    val sessions = AppSessionManager(AppSessionModule().run { provideAppSessionStore(provideAppSessionEnvironment()) })
    val features = FeatureModule().run {
        // The scope's job is already cancelled, so coroutines the feature store launches in it do
        // not run.
        providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Job().apply { cancel() })))
    }
    val authCalls = Calls()
    /**
     * Answers by method name: the state flow holds an AuthenticationState over the kit's cookie
     * jar, the auth flow says LoggedOut, and any other method gets a flow of false.
     */
    val signedOut = fake<AuthenticationManager>(authCalls) { name, _ ->
        when (name) {
            "getStateFlow" -> MutableStateFlow(AuthenticationState(kit.cookieJar, ""))
            "getAuthFlow" -> MutableStateFlow<APAuthenticationStatus>(APAuthenticationStatus.LoggedOut)
            else -> MutableStateFlow(false)
        }
    }
    val preferences = MobileBaseModule.provideSharedPreferences(context)
    val authData = object : AuthDataProvider { override fun getVisitorId() = MutableStateFlow("") }

    /**
     * Both are private fields of process-wide singletons, reached by reflection. Their values are
     * read here, before init replaces them.
     */
    private val instance = APGeolocationCoordinator::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private val injector = InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }
    private val before = instance.get(null) to injector.get(InjectorProvider)

    init {
        // As AppModule starts it when the component builds the auth data provider, before any start-up task.
        APGeolocationSdk.initialize(context, authData) { false }
    }

    /** The facade as MobileBaseModule provides it to the app's component. */
    val sdk = MobileBaseModule.providesMobileBaseSDK(kit.appConfigManager, sessions, signedOut, context, kit.tracking.trackingCoordinator.value,
        AppModule.providesMobileBaseSDKConfig(kit.appConfigManager), fake(), fake(), preferences,
        MobileBaseModule.provideLoginSecurityManager(context), AppFeatureFlags(features))

    /** The geolocation SDK is process-wide: it is put back as it was before. */
    fun close() {
        // Writes back the values saved when the kit was built. Calling close again just writes the
        // same values.
        instance.set(null, before.first)
        injector.set(InjectorProvider, before.second)
    }
}
