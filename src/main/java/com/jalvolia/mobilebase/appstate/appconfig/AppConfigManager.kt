/*
 * Wraps the app config redux store behind ConfigManager: each update method dispatches exactly one
 * AppConfigActions action, and reads come from the store state or stateFlow. Site experience and
 * environment are exposed as StateFlows that are derived from stateFlow, started eagerly on a
 * Default-dispatcher scope and seeded with the state at construction time. A CompletableDeferred
 * serves as a one-shot gate that lets coroutines wait until the main activity reports its launch.
 * Change callbacks are not stored here; they are appended to the process-wide AppConfigListeners
 * queues.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.redux.Store
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AppConfigManager(
    appConfigStore: Store<AppConfigState>
) : ConfigManager {

    private val store = appConfigStore

    override val stateFlow: StateFlow<AppConfigState> = appConfigStore.stateFlow

    /**
     * replay = 1 hands the latest authentication event to each new subscriber; with no extra
     * buffer and DROP_OLDEST, emitting never suspends and tryEmit always succeeds, with a newer
     * event replacing the replayed one.
     */
    override val authenticationEventsFlow: MutableSharedFlow<AuthenticationEvent> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Nothing in this class cancels this scope, so the two eagerly started flows below keep
     * collecting stateFlow for as long as the manager exists.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * SharingStarted.Eagerly starts collecting immediately and the seed is read synchronously, so
     * value is usable at once; as a StateFlow it drops equal consecutive values, so collectors see
     * only real site experience changes.
     */
    val siteExperienceFlow = SiteExperienceFlow(stateFlow).stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        stateFlow.value.siteExperience
    )

    /**
     * For example, dispatching UpdateLanguage emits a new state, but its environment equals the
     * previous one, so environmentFlow emits nothing.
     */
    val environmentFlow = EnvironmentFlow(stateFlow).stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        stateFlow.value.environment
    )

    /**
     * complete succeeds only once; later calls return false, so the gate stays open after the
     * first launch.
     */
    private val mainActivityLaunchedCompletable = CompletableDeferred<Unit>()

    /**
     * Returns immediately if onMainActivityLaunched already ran; otherwise it suspends until that
     * call happens.
     */
    suspend fun awaitMainActivity() {
        mainActivityLaunchedCompletable.await()
    }

    fun onMainActivityLaunched() {
        mainActivityLaunchedCompletable.complete(Unit)
    }

    fun isMainActivityLaunched(): Boolean {
        return mainActivityLaunchedCompletable.isCompleted
    }

    override fun updateShowDebugUI(show: Boolean) {
        store.dispatch(AppConfigActions.UpdateShowDebugUI(show))
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        store.dispatch(AppConfigActions.UpdateDeviceInfo(deviceInfo))
    }

    override fun updateAppInfo(appInfo: AppInfo) {
        store.dispatch(AppConfigActions.UpdateAppInfo(appInfo))
    }

    override fun updateLanguage(language: String) {
        store.dispatch(AppConfigActions.UpdateLanguage(language))
    }

    override fun updateRegion(region: String) {
        store.dispatch(AppConfigActions.UpdateRegion(region))
    }

    override fun updateMinApp(minApp: MinApp) {
        store.dispatch(AppConfigActions.UpdateMinApp(minApp))
    }

    override fun updateEnvironment(environment: Environment) {
        store.dispatch(AppConfigActions.UpdateEnvironment(environment))
    }

    override fun updateLogLevel(logLevel: LogLevel) {
        store.dispatch(AppConfigActions.UpdateLogLevel(logLevel))
    }

    override fun updateOverrideSiteExperienceOptions(options: List<String>) {
        store.dispatch(AppConfigActions.UpdateOverrideSiteExperience(options))
    }

    override fun updateSiteExperience(siteExperience: SiteExperience) {
        store.dispatch(AppConfigActions.UpdateSiteExperience(siteExperience))
    }

    override fun updatePusherInfo(info: PusherInfo) {
        store.dispatch(AppConfigActions.UpdatePusherInfo(info))
    }

    override fun updateAccountPageConfig(config: AccountPageConfig) {
        store.dispatch(AppConfigActions.UpdateAccountPageConfig(config))
    }

    override fun updatePlayspanConfig(config: PlayspanConfig) {
        store.dispatch(AppConfigActions.UpdatePlayspanConfig(config))
    }

    override fun updateIsAllStartupTaskFinished(isAllStartupTaskFinished: Boolean) {
        store.dispatch(AppConfigActions.UpdateIsAllStartupTaskFinished(isAllStartupTaskFinished))
    }

    override fun updateLogoutUsersOnHardClose(updatedValue: Boolean) {
        store.dispatch(AppConfigActions.UpdateLogoutUsersOnHardClose(updatedValue))
    }

    override fun getCurrentEnvironment(): Environment {
        return store.state.environment
    }

    override fun getBetVisionDMA() {
        store.dispatch(AppConfigActions.LoadBetVisionDMA)
    }

    /**
     * Only appends to the global queue without running the block; registering the same lambda
     * twice queues it twice.
     */
    override fun executeOnEnvironmentChanges(block: suspend (Environment) -> Unit) {
        AppConfigListeners.onEnvironmentChangeListeners.add(block)
    }

    override fun executeOnSiteExperienceChanges(block: suspend (SiteExperience) -> Unit) {
        AppConfigListeners.onSiteExperienceChangeListeners.add(block)
    }

    override fun getOperator(): Operator = stateFlow.value.appInfo.operator

    override fun overrideSiteExperience(siteExperience: String?) {
        store.dispatch(AppConfigActions.OverrideSiteExperience(siteExperience))
    }

    override fun setExternalPaymentMethods(whitelistedWords: Set<String>) {
        store.dispatch(AppConfigActions.SetExternalPaymentMethods(whitelistedWords))
    }

    override fun multiJackpotLoadTesting(status: Boolean) {
        store.dispatch(AppConfigActions.ApplyMultiJackpotLoadTesting(status))
    }
}
