/*
 * Runs NetworkTasks, built as the component builds it, and checks three effects. It runs over the
 * app's Pusher client, a feature manager and a New Relic tracking manager. First, the Pusher key
 * and cluster follow the environment. Second, the authentication manager is asked to watch
 * identity changes. Third, once the feature manager has started, Remote Config's bundled defaults
 * answer an app flag. tasks() wires all of this by hand, and the default FirebaseApp must exist
 * before it is called. The environment check first switches the app config, then calls the one
 * listener registered during the test.
 */
package com.jalvolia.casino.startup

import android.app.Application
import com.jalvolia.app.Environment
import com.jalvolia.app.managers.datastore.ApplicationDataStore
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.di.AppModule
import com.jalvolia.gaming.common.di.GamingModule
import com.jalvolia.gaming.featuremanagement.di.FeatureModule
import com.jalvolia.gaming.featuremanagement.di.NetworkModule
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepositoryImpl
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigListeners
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.tracking.di.TrackingModule
import com.jalvolia.mobilebase.tracking.util.PolicyValidatorImpl
import com.jalvolia.tracking.manager.omnom.BackgroundState
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomConfigValues
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule as CoordinatorModule

/**
 * J3's network tasks and J31's feature manager as the component joins them: NetworkTasks over the app's Pusher client,
 * New Relic manager and AppFeatureManager (FeatureModule), whose Remote Config flag manager needs the default FirebaseApp
 * (process-wide): the class runs in the pom's own-jvm execution.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTasksTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * IO dispatcher, so the data stores work off the test thread; results are polled with
     * awaitTrue.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val kit = CasinoNetworkKit(MockWebServer())
    /**
     * One coordinator is shared by the policy validator, the feature manager and the New Relic
     * manager, so the flag read below sees what the feature manager registered.
     */
    private val coordinator = CoordinatorModule().run { providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, scope)) }
    /**
     * Records each call made on the fake authentication manager; a call's first element is its
     * method name.
     */
    private val auth = Calls()
    /**
     * The same client goes to NetworkTasks and is read back for its key and cluster.
     */
    private val pusher = GamingModule.providesSimplePusherClient(kit.appConfigManager)

    private fun tasks() = FeatureModule().let { features ->
        val policy = PolicyValidatorImpl(coordinator)
        // A non-production Omnom manager with fixed app and device ids and the shared policy
        // validator, whose background state always reads foreground.
        val omnom = OmnomTrackingManager(OmnomConfigValues(isProduction = false, appId = "csandroid", deviceId = "device", policyValidator = policy),
            fake(), backgroundState = object : BackgroundState { override val isBackgrounded = MutableStateFlow(false) })
        // One fake is handed to both NetworkTasks and the New Relic manager, so calls from either
        // land in auth.
        val authentication = fake<AuthenticationManager>(auth)
        NetworkTasks_Factory.newInstance(pusher, kit.appConfigManager, authentication,
            features.providesFeatureManager(coordinator, kit.appConfigManager, MobileBaseModule.providesGson(),
                ExperimentsRepositoryImpl(NetworkModule.providesExperimentService(kit.networking, kit.api)), kit.cookieJar, kit.brand,
                features.providesExperimentCoordinator(features.providesExperimentDataStore(context, scope))),
            TrackingModule.providesNewRelicTrackingManager(kit.appConfigManager, authentication, GeoAppManager, policy, coordinator,
                SimpleDataStoreManager(ApplicationDataStore(context, scope)), AppModule.providesProductInfo(), omnom))
    }

    @Test
    fun pusherFollowsTheEnvironmentAndRemoteConfigDefaultsAnswerTheAppsFlags() = runBlocking {
        FirebaseApp.initializeApp(context) // FirebaseInitProvider, from the app's google_app_id
        val tasks = tasks()
        // A snapshot taken before execute, to find the listener NetworkTasks adds.
        val listenersBefore = AppConfigListeners.onEnvironmentChangeListeners.toList()

        tasks.execute()

        // The test-environment key and the cluster, before any environment change.
        assertEquals("PUSHER_KEY_TEST_PLACEHOLDER" to "jalvolia", pusher.apiKey to pusher.clusterId)
        assertTrue(auth.any { it.first == "executeOnUserIdentityChanges" })
        // FeatureManager.init registered Firebase Remote Config, whose bundled defaults now answer the app's flags
        assertTrue(kit.awaitTrue { coordinator.getFeatureFlagString("FeaturedJPWidget_Threshold") == "10000" })

        // The app config is switched before the listener is called, so both see PROD.
        kit.appConfigManager.updateEnvironment(Environment.PROD)
        // single fails unless execute added exactly one listener.
        AppConfigListeners.onEnvironmentChangeListeners.single { it !in listenersBefore }(Environment.PROD)
        assertEquals("PUSHER_KEY_PROD_PLACEHOLDER" to "jalvolia", pusher.apiKey to pusher.clusterId)
    }
}
