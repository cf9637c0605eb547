/*
 * Keeps the global header's state in a Redux-style store built from the constructor inputs, and
 * keeps it current from two kinds of sources. One source is payloads pushed by the
 * GlobalHeaderClient through a shared callbackFlow. The other is three broadcast flows that carry
 * actions sent by other header instances. Each collector turns what it receives into an action and
 * dispatches it, and the private reducer answers each action with a new state copy. Every
 * collector runs on one supervisor IO scope that onCleared cancels. A random per-instance id lets
 * the broadcast collectors skip their own messages.
 */
package com.jalvolia.onedk

import android.content.Context
import androidx.lifecycle.ViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Test
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.balance.Currency
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.middleware.GlobalHeaderEnvironment
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.GeoLocationStatus
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The isDarkMode parameter defaults to true here, while mock defaults it to false. The experiments
 * and remoteConfig maps go into the initial state unchanged, and experiments also decides the
 * channel changer flag below.
 */
class GlobalHeaderViewModel(
    trackingCoordinator: TrackingManager,
    deepLinkDispatcher: DeeplinkDispatcher,
    globalHeaderClient: GlobalHeaderClient,
    callbacks: GlobalHeaderCallbacks,
    userInfo: UserInfo,
    balanceData: BalanceData,
    notificationData: NotificationData,
    channelSwitcherData: ChannelSwitcherData,
    appHost: DKMobileBaseAppHost,
    experiments: Map<String, String>,
    remoteConfig: Map<String, String>,
    private val isDarkMode: Boolean = true,
    private val pageTitle: String,
    isLocalDebug: Boolean = false
) : ViewModel() {
    /**
     * Created once per view model. It is handed to the environment and compared against
     * message.instanceId in each broadcast collector, so that a message carrying this same id is
     * not applied again here.
     */
    private val broadcastInstanceId = UUID.randomUUID().toString()
    /**
     * Only the exact string "Enabled" turns the feature on, and a missing key reads as "Disabled".
     * For example, a value of "enabled" or "true" gives false.
     */
    val isChannelChangerEnabled = experiments.getOrElse(key = "AndroidOneDkChannelChangerEnabled") { "Disabled" } == "Enabled"

    /**
     * Property initializers and the init block run in the order they are written. This environment
     * must therefore stay above init, which spreads environment.middleware into the store. The
     * same holds for scope and globalMessageStream, which init launches on and collects.
     */
    private val environment = GlobalHeaderEnvironment(
        trackingCoordinator = trackingCoordinator,
        deeplinkDispatcher = deepLinkDispatcher,
        ioDispatcher = Dispatchers.IO,
        callbacks = callbacks,
        instanceId = broadcastInstanceId,
        isChannelChangerEnabled = isChannelChangerEnabled
    )

    /**
     * Declared without a value and assigned in init, which Kotlin accepts because init always
     * assigns it before construction ends.
     */
    var store: Store<GlobalHeaderState>

    // A supervisor scope, so a failing collector does not cancel the others.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Emits the payloads pushed by the global header client
    val globalMessageStream: Flow<GlobalHeaderPayload> = callbackFlow {
        // The flow is shared through shareIn with WhileSubscribed(5000) and a replay of 0.
        // Registration with the client starts when the first collector (the one in init)
        // subscribes. Unregistration in awaitClose runs 5000 ms after the last collector leaves,
        // or when scope is cancelled. Because nothing is replayed, a collector that joins later
        // misses earlier payloads.
        globalHeaderClient.registerPropsEmitter {
            // trySend does not suspend, so it can be called from the client's plain callback.
            trySend(it)
        }
        // Close the flow when no longer collecting
        awaitClose { globalHeaderClient.unregisterPropsEmitter() }
        // TODO do I want to unregister as soon as I don't have any subscribers?
    }.shareIn(scope, SharingStarted.WhileSubscribed(5000), 0)


    /**
     * By this point environment, scope and globalMessageStream are already initialized, so the
     * store can be built and the collectors launched.
     */
    init {
        // The flag computed from experiments is copied into the state, so the reducer's state and
        // the environment share the same value.
        val initialState = GlobalHeaderState(
            userInfo = userInfo,
            balanceData = balanceData,
            notificationData = notificationData,
            channelSwitcherData = channelSwitcherData,
            isDarkMode = isDarkMode,
            pageTitle = pageTitle,
            appHost = appHost,
            isLocalDebug = isLocalDebug,
            experiments = experiments,
            remoteConfig = remoteConfig,
            isChannelChangerEnabled = isChannelChangerEnabled
        )
        // The reducer is passed as a function reference, and the middleware list is spread into
        // varargs in list order.
        store = createStore(
            reducer = ::reducer,
            initialState = initialState,
            enhancer = applyMiddleware(
                *environment.middleware.toTypedArray()
            )
        )


        // Launch a coroutine to collect the props and dispatch actions to the store
        scope.launch {
            // Maps each payload type to a single action. Dispatch happens on an IO thread of
            // scope, not the main thread. OpenChannelChanger is passed on only with
            // payload.isOpen, so the other fields of SetDrawerOpenState keep whatever defaults the
            // action declares.
            globalMessageStream.collect { payload ->
                when (payload) {
                    is GlobalHeaderPayload.UserInfoPayload -> store.dispatch(GlobalHeaderActions.SetUserInfo(payload.data))
                    is GlobalHeaderPayload.NotificationPayload -> store.dispatch(GlobalHeaderActions.SetNotificationData(payload.data))
                    is GlobalHeaderPayload.BalancePayload -> store.dispatch(GlobalHeaderActions.SetBalanceData(payload.data))
                    is GlobalHeaderPayload.ChannelSwitcherPayload -> store.dispatch(GlobalHeaderActions.SetChannelSwitcherData(payload.data))
                    is GlobalHeaderPayload.PageTitlePayload -> store.dispatch(GlobalHeaderActions.SetPageTitle(payload.data))
                    is GlobalHeaderPayload.IsDarkModelPayload -> store.dispatch(GlobalHeaderActions.SetIsDarkMode(payload.data))
                    is GlobalHeaderPayload.UpdateGeoLocation -> store.dispatch(GlobalHeaderActions.UpdateGeoLocation(payload.data))
                    is GlobalHeaderPayload.SetHeaderChannelChangerUrl -> store.dispatch(GlobalHeaderActions.SetHeaderChannelChangerUrl(payload.url))
                    is GlobalHeaderPayload.OpenChannelChanger -> {
                        // TODO want to remove this, use sharedDrawerOpenStateBroadcastFlow instead
                        store.dispatch(GlobalHeaderActions.SetDrawerOpenState(payload.isOpen))
                    }
                }
            }
        }

        // Apply web app readiness broadcast by other global header instances.
        scope.launch {
            // Only SetChannelChangerWebAppReady messages from another instance are applied. The
            // action is rebuilt with needsRebroadcast = false instead of being dispatched as
            // received, so the incoming flag is not reused.
            sharedWebAppReadyBroadcastFlow.collect { message ->
                DkLog.d("OneDK", "sharedBroadcastFlow.collect message=$message, broadcastInstanceId=$broadcastInstanceId")
                // The cast inside the true branch holds because this condition has already checked
                // the action's type.
                when (message.instanceId != broadcastInstanceId && message.action is GlobalHeaderActions.SetChannelChangerWebAppReady) {
                    true -> store.dispatch(GlobalHeaderActions.SetChannelChangerWebAppReady(
                        isReady = (message.action as GlobalHeaderActions.SetChannelChangerWebAppReady).isReady,
                        needsRebroadcast = false
                    ))
                    else -> {}
                }
            }
        }
        // Apply drawer open state broadcast by other global header instances.
        scope.launch {
            // Follows the same pattern as the web app ready collector. A SetDrawerOpenState from
            // another instance is re-dispatched with only isOpen kept and needsRebroadcast forced
            // to false.
            sharedDrawerOpenStateBroadcastFlow.collect { message ->
                DkLog.d("OneDK", "sharedDrawerOpenStateBroadcastFlow.collect message=$message, broadcastInstanceId=$broadcastInstanceId")
                // Messages from this instance, or with any other action type, reach the else
                // branch and change nothing.
                when (message.instanceId != broadcastInstanceId && message.action is GlobalHeaderActions.SetDrawerOpenState) {
                    true -> {
                        DkLog.d("OneDK", "GlobalHeaderViewModel received on sharedDrawerOpenStateBroadcastFlow, message=$message")
                        store.dispatch(
                            GlobalHeaderActions.SetDrawerOpenState(
                                isOpen = (message.action as GlobalHeaderActions.SetDrawerOpenState).isOpen,
                                needsRebroadcast = false
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        // Apply pip changes broadcast by other global header instances.
        scope.launch {
            // Every action type from another instance passes the id check, but only SetWiggling,
            // SetHidePip and SetShowPip are re-dispatched. Each one is rebuilt from its values
            // rather than forwarded as the same object.
            sharedPipBroadcastFlow.collect { message ->
                DkLog.d("OneDK", "sharedPipBroadcastFlow.collect message=$message, broadcastInstanceId=$broadcastInstanceId")
                when (message.instanceId != broadcastInstanceId) {
                    true -> {
                        // The when subject binds the action, so each branch can read its own
                        // fields without a cast.
                        when (val messagePayload = message.action) {
                            is GlobalHeaderActions.SetWiggling -> {
                                store.dispatch(
                                    GlobalHeaderActions.SetWiggling(isWiggling = messagePayload.isWiggling)
                                )
                            }
                            is GlobalHeaderActions.SetHidePip -> {
                                store.dispatch(
                                    GlobalHeaderActions.SetHidePip()
                                )
                            }
                            is GlobalHeaderActions.SetShowPip -> {
                                store.dispatch(
                                    GlobalHeaderActions.SetShowPip(pipValue = messagePayload.pipValue)
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }



    }


    /**
     * Cancelling scope ends all four collectors and the shareIn coroutine. That closes the
     * callbackFlow and runs unregisterPropsEmitter in awaitClose.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    // Internal only.
    private fun reducer(state: GlobalHeaderState, action: Action): GlobalHeaderState {
        // Each branch returns a new state built with copy. Any action not listed, including any
        // that middleware passes through, returns the same state instance. ScrollToTop,
        // OnNotificationBellTapped and SetHidePip read nothing from the action.
        return when (action) {
            is GlobalHeaderActions.SetUserInfo -> setUserInfo(state, action)
            is GlobalHeaderActions.SetBalanceData -> setBalanceData(state, action)
            is GlobalHeaderActions.SetNotificationData -> setNotificationData(state, action)
            is GlobalHeaderActions.SetChannelSwitcherData -> setChannelSwitcherData(state, action)
            is GlobalHeaderActions.SetPageTitle -> setPageTitle(state, action)
            is GlobalHeaderActions.SetChannelChangerWebViewHasErrors -> setChannelChangerWebViewHasErrors(state, action)
            is GlobalHeaderActions.SetChannelChangerWebAppReady -> setChannelChangerWebAppReady(state, action)
            is GlobalHeaderActions.ScrollToTop -> scrollToTop(state)
            is GlobalHeaderActions.SetIsDarkMode -> setIsDarkMode(state, action)
            is GlobalHeaderActions.OnNotificationBellTapped -> onNotificationBellTapped(state)
            is GlobalHeaderActions.SetDrawerOpenState -> setDrawerOpenState(state, action)
            is GlobalHeaderActions.UpdateGeoLocation -> updateGeoLocation(state, action)
            is GlobalHeaderActions.SetHeaderChannelChangerUrl -> setHeaderChannelChangerUrl(state, action)
            is GlobalHeaderActions.SetShowPip -> setShowPip(state, action)
            is GlobalHeaderActions.SetHidePip -> setHidePip(state)
            is GlobalHeaderActions.SetWiggling -> setWiggling(state, action)
            else -> state
        }
    }

    // Once notification is tapped, set the notification count to 0 (not for SB or Casino).
    private fun onNotificationBellTapped(state: GlobalHeaderState): GlobalHeaderState {
        // For SB and CASINO the state is copied with no field changed. For any other app the
        // unseen count is cleared. For example, with 3 unseen notifications it becomes 0, while SB
        // keeps 3.
        return if (state.channelSwitcherData.appName == AppName.SB || state.channelSwitcherData.appName == AppName.CASINO) {
            state.copy()
        } else {
            state.copy(
                notificationData = state.notificationData.copy(numberOfUnseenNotifications = 0)
            )
        }
    }

    private fun setIsDarkMode(
        state: GlobalHeaderState,
        action: GlobalHeaderActions.SetIsDarkMode
    ): GlobalHeaderState {
        return state.copy(
            isDarkMode = action.isDarkMode
        )
    }

    private fun scrollToTop(
        state: GlobalHeaderState
    ): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'scrollToTop' in reducer.")
        // Increments the tick instead of setting a flag, so repeated requests still produce
        // distinct states that observers can react to. For example, 4 becomes 5 and then 6.
        return state.copy(
            channelSwitcherState =
                state.channelSwitcherState.copy(
                    scrollToTopTick = state.channelSwitcherState.scrollToTopTick + 1
                )
        )
    }


    /**
     * Only hasWebViewErrors changes, and the rest of channelSwitcherState is kept.
     */
    private fun setChannelChangerWebViewHasErrors(
        state: GlobalHeaderState,
        action: GlobalHeaderActions.SetChannelChangerWebViewHasErrors
    ): GlobalHeaderState {
        return state.copy(
            channelSwitcherState =
                state.channelSwitcherState.copy(
                    hasWebViewErrors = action.hasErrors
                )
        )
    }

    /**
     * Stores only isReady. The action's needsRebroadcast field is not read here.
     */
    private fun setChannelChangerWebAppReady(
        state: GlobalHeaderState,
        action: GlobalHeaderActions.SetChannelChangerWebAppReady
    ): GlobalHeaderState {
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                isWebAppReady = action.isReady
            )
        )
    }

    private fun setUserInfo(
        state: GlobalHeaderState,
        action: GlobalHeaderActions.SetUserInfo
    ): GlobalHeaderState {
        // When the user is logged out, whatever was sent is replaced: avatarUrl becomes "" and
        // geolocationStatus becomes SUCCESS. For example, a logged-out payload with WARNING is
        // stored as SUCCESS. A logged-in payload is stored as it is.
        return state.copy(
            userInfo = action.userInfo.copy(
                avatarUrl = if (action.userInfo.isLoggedIn) action.userInfo.avatarUrl else "",
                geolocationStatus = if (action.userInfo.isLoggedIn) action.userInfo.geolocationStatus else GeoLocationStatus.SUCCESS,
            ),
        )
    }

    private fun setChannelSwitcherData(
        state: GlobalHeaderState,
        action: GlobalHeaderActions.SetChannelSwitcherData
    ): GlobalHeaderState {
        // Replaces the whole channelSwitcherData, which also changes the appName that
        // onNotificationBellTapped checks.
        return state.copy(
            channelSwitcherData = action.channelSwitcherData,
        )
    }

    /**
     * Replaces the balance data as a whole value, with no merge of its fields.
     */
    private fun setBalanceData(state: GlobalHeaderState, action: GlobalHeaderActions.SetBalanceData): GlobalHeaderState {
        return state.copy(
            balanceData = action.balanceData,
        )
    }

    private fun setDrawerOpenState(state: GlobalHeaderState, action: GlobalHeaderActions.SetDrawerOpenState): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'setDrawerOpenState' in reducer broadcastInstanceId=$broadcastInstanceId action=$action")
        // Only isDrawerOpen is updated, and needsRebroadcast is ignored here. The log includes the
        // instance id so messages from different instances can be told apart.
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                isDrawerOpen = action.isOpen
            )
        )
    }

    private fun setHeaderChannelChangerUrl(state: GlobalHeaderState, action: GlobalHeaderActions.SetHeaderChannelChangerUrl): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'SetHeaderChannelChangerUrl' in reducer. url=${action.url}")
        // The received url is stored in urlOverride within channelSwitcherState.
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                urlOverride = action.url
            )
        )
    }

    private fun setShowPip(state: GlobalHeaderState, action: GlobalHeaderActions.SetShowPip): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'SetShowPip' in reducer. pipValue=${action.pipValue}")
        // Showing sets both fields together, so isShowPip and pipValue always change as a pair.
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                isShowPip = true,
                pipValue = action.pipValue
            )
        )
    }

    private fun setHidePip(state: GlobalHeaderState): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'SetHidePip' in reducer.")
        // Hiding clears pipValue to "" along with the flag, so a later SetShowPip must supply the
        // value again.
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                isShowPip = false,
                pipValue = ""
            )
        )
    }

    private fun setWiggling(state: GlobalHeaderState, action: GlobalHeaderActions.SetWiggling): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'SetHidePip' in reducer. wiggling=${action.isWiggling}")
        // Only isWiggling changes, and the pip visibility and value stay as they were.
        return state.copy(
            channelSwitcherState =
            state.channelSwitcherState.copy(
                isWiggling = action.isWiggling
            )
        )
    }

    private fun setPageTitle(state: GlobalHeaderState, action: GlobalHeaderActions.SetPageTitle): GlobalHeaderState {
        // The page title is replaced as given. Its starting value comes from the pageTitle
        // constructor parameter.
        return state.copy(
            pageTitle = action.pageTitle
        )
    }

    private fun setNotificationData(state: GlobalHeaderState, action: GlobalHeaderActions.SetNotificationData): GlobalHeaderState {
        // Replaces the notification data as a whole, including numberOfUnseenNotifications.
        return state.copy(
            notificationData = action.notificationData,
        )
    }

    private fun updateGeoLocation(state: GlobalHeaderState, action: GlobalHeaderActions.UpdateGeoLocation): GlobalHeaderState {
        DkLog.d("OneDK", "GlobalHeaderViewModel, processing 'updateGeoLocation' in reducer geoLocation=${action.geoLocation}")
        // Rebuilds appHost by position and copies every field except userData. In userData the
        // geolocation is replaced and siteExperience is kept. The argument order must match the
        // DKMobileBaseAppHost constructor.
        return state.copy(
            appHost = DKMobileBaseAppHost(
                state.appHost.version,
                state.appHost.name,
                state.appHost.deepLinkPrefix,
                state.appHost.environment,
                state.appHost.deviceInfo,
                DKMobileBaseUserData(
                    action.geoLocation,
                    state.appHost.userData.siteExperience
                )
            )
        )
    }


    companion object {
        // Use this method only for testing
        fun mock(
            context: Context,
            userInfo: UserInfo? = null,
            balanceData: BalanceData? = null,
            notificationData: NotificationData? = null,
            channelSwitcherData: ChannelSwitcherData? = null,
            isDarkMode: Boolean? = false,
        ): GlobalHeaderViewModel {
            // A tracker and dispatcher are created for the mock, and DeeplinkDispatcher uses the
            // given context.
            val tracker = TrackingCoordinator()

            val deeplinkDispatcher = DeeplinkDispatcher(context)

            // The client's register and unregister methods do nothing, so no payloads ever arrive.
            // All callbacks are no-ops. Each null argument falls back to the values below. With
            // the default SB app name, a bell tap leaves the 3 unseen notifications at 3.
            return GlobalHeaderViewModel(
                trackingCoordinator = tracker,
                deepLinkDispatcher = deeplinkDispatcher,
                globalHeaderClient = object : GlobalHeaderClient {
                    override fun registerPropsEmitter(onData: (GlobalHeaderPayload) -> Unit) {}
                    override fun unregisterPropsEmitter() {}
                },
                callbacks = GlobalHeaderCallbacks(
                    onLoginTapped = {},
                    onBalanceTapped = {},
                    onProfileTapped = {},
                    onNotificationBellTapped = {},
                    onChannelSwitcherTapped = {},
                    onTrackableEvent = {},
                    onResponsibleGamingTapped = {},
                ),
                userInfo = userInfo ?: UserInfo(avatarUrl = "https://images.example/profiles/avatar.jpeg", geolocationStatus = GeoLocationStatus.WARNING),
                balanceData = balanceData ?: BalanceData(
                    balance = 31.00,
                    currency = Currency.USD
                ),
                notificationData = notificationData ?: NotificationData(
                    numberOfUnseenNotifications = 3
                ),
                channelSwitcherData = channelSwitcherData ?: ChannelSwitcherData(AppName.SB),
                appHost = DKMobileBaseAppHost(
                    version = "1.0.0",
                    name = "Test App",
                    deepLinkPrefix = "testapp://",
                    environment = Test(),
                    deviceInfo = DKMobileBaseDeviceInfo(installKey = "", deviceKey = ""),
                    userData = DKMobileBaseUserData(geolocation = "", siteExperience = "US-MA-SB")
                ),
                experiments = emptyMap(),
                remoteConfig = emptyMap(),
                isDarkMode = isDarkMode ?: false,
                pageTitle = "Home",
                isLocalDebug = true
            )
        }
    }
}
