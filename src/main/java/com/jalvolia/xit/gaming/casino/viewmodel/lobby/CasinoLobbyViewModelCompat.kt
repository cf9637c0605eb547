/*
 * Base ViewModel for the casino lobby that owns a redux-style store of CasinoLobbyState and feeds
 * it actions drawn from repositories, event flows and feature flags. Construction first gets an
 * environment from the factory with viewModelScope, then builds the store with that environment's
 * middleware, then exposes the game-data and multi-jackpot stores. Property order matters, because
 * each later property reads an earlier one. The init block dispatches the first lobby fetch and
 * launches collectors in viewModelScope that turn login state, deeplinks, reload signals,
 * dismissals and loading states into actions, so all of them stop when that scope is cancelled.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.gaming.common.utils.setSharedPreferenceBoolean
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.core.init.getOperatorType
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.util.formatJPWidgetCurrencyFromString
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventsListener
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchCasinoLobby
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchRecentlyPlayedGames
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.GameDeeplinkReceived
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.PageDeeplinkReceived
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.RefreshCXBannerNotification
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.ReloadLobby
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.SetStoredGameContainerLayout
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateIsLoggedIn
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateLobbyWithGCC
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdatePPWLoadingState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.reducers.casinoLobbyActionsReducer
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The preferencesDataStore delegate keeps one DataStore for the file named by
 * CASINO_LOBBY_STORE_KEY. With corruptionHandler set to null, no replacement data is supplied when
 * that file cannot be read.
 */
internal val Context.casinoLobbyDataStore: DataStore<Preferences>
        by preferencesDataStore(name = CASINO_LOBBY_STORE_KEY, corruptionHandler = null)

/**
 * Preference name for whether the games container uses list layout. The init block reads the same
 * name as a literal, so both must change together.
 */
internal const val gamesContainerLayoutKey = "is_list_layout"

/**
 * Shared-preference key written at the end of init. The same text appears there as a literal, so
 * both must change together.
 */
internal const val CAS_ALT_HOLIDAY_SPLASH_ENABLED = "CAS_AltHolidaySplash_Enabled"

/**
 * File name used by casinoLobbyDataStore. Changing the value points the DataStore at a different
 * file, so previously stored layout choices would no longer be read.
 */
internal const val CASINO_LOBBY_STORE_KEY = "CASIN_LOBBY_STORE_KEY"

/**
 * ViewModel for the casino lobby, holding a [CasinoLobbyActions]-based store.
 */
abstract class CasinoLobbyViewModelCompat(
    environmentFactory: CasinoLobbyEnvironmentFactory,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    brandConfigProvider: BrandConfigProvider,
    casinoConfigProvider: CasinoConfigProvider,
    var gameDataRepository: GameDataRepository,
    val domainProvider: CasinoDomainProvider,
    val imageProvider: CasinoImageProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    loyaltyStatusRepository: LoyaltyStatusRepository,
    rolloverBonusRepository: RolloverBonusRepository,
    freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    dailyRewardsRepository: DailyRewardsRepository,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    authProvider: AuthProvider,
    ppwRefreshEventProvider: PPWRefreshEventProvider,
    recentlyPlayedRepository: RecentlyPlayedRepository,
    gameLaunchManager: GameLaunchManager,
    var multiJackpotRepository: MultiJackpotRepository,
) : ViewModel() {

    /**
     * Declared before store because the store's enhancer reads environment.middleware. Kotlin runs
     * property initializers top to bottom, so moving this below store would fail, since
     * environment would not yet be set.
     */
    val environment: CasinoLobbyEnvironment = environmentFactory.createCasinoLobbyEnvironment(viewModelScope)

    /**
     * The initial state already carries the operator product and the animated-tile flag, so the
     * reducer sees both before any action arrives. Every middleware from the environment is
     * applied through the enhancer.
     */
    val store: Store<CasinoLobbyState> = createStore(
        reducer = casinoLobbyActionsReducer,
        initialState = CasinoLobbyState(
            operator = getOperator(brandConfigProvider.getOperatorType(), casinoConfigProvider.getCasinoConfigType()),
            isAnimatedTileEnabled = featureFlagProvider.isEnabled(FeatureFlag.Casino_Animated_Game_Images_Enabled)
        ),
        enhancer = applyMiddleware(*environment.middleware.toTypedArray()),
    )

    /**
     * Taken from the environment's gameDataRepository, the instance the lobby middlewares use, and
     * not from the gameDataRepository property. Both this store and multiJackpotStore are read
     * once here, so later reassigning gameDataRepository or multiJackpotRepository does not change
     * which store is exposed.
     */
    val gameDataStore: Store<GameDataState> = environment.gameDataRepository.store
    val multiJackpotStore: Store<MultiJackpotState> = multiJackpotRepository.store

    /**
     * The getter reads the product configuration on every access, so it follows the current value
     * rather than one captured at construction.
     */
    val currencyCodeFormat: String
        get() = environment.providerDependencies.productConfigProvider.activeCurrencyDisplayTemplate

    /**
     * Parses the threshold flag string on every access. If formatJPWidgetCurrencyFromString
     * returns null, the threshold falls back to 0.0.
     */
    val featuredJackpotSnackbarThreshold: Double
        get() = featureFlagProvider.getString(FeatureFlag.FeaturedJPWidget_Threshold).formatJPWidgetCurrencyFromString()
            ?: 0.0

    /**
     * Like currencyCodeFormat, this is re-read from the product configuration on each access.
     */
    val footerUrl: String
        get() = environment.providerDependencies.productConfigProvider.casinoNativeLobbyFooterUrl

    /**
     * Decides by operator first: GNOG always yields GoldenNugget, whatever casinoType is.
     * Otherwise a case-insensitive substring check applies, so a type such as
     * "xnativeembedandroid" maps to Sportsbook, while anything else, an empty string included,
     * maps to Casino. The function uses only its arguments, which is why it can run during the
     * store's property initialization.
     */
    fun getOperator(operator: OperatorType, casinoType: String): MPProduct {
        if (operator == OperatorType.GNOG) {
            return MPProduct.GoldenNugget
        } else {
            if (casinoType.contains("NativeEmbedAndroid", ignoreCase = true)) {
                return MPProduct.Sportsbook
            } else {
                return MPProduct.Casino
            }
        }

    }

    /**
     * Reads the flag on each call rather than caching it, so a flag change shows up the next time
     * the view asks.
     */
    fun isJumboCarouselLayoutEnabled(): Boolean {
        return featureFlagProvider.isEnabled(FeatureFlag.CAS_JumboCarouselLayout_Enabled)
    }

    fun isTallTileLayoutEnabled(): Boolean {
        return featureFlagProvider.isEnabled(FeatureFlag.CAS_TallTileLayout_Enabled)
    }


    /**
     * Runs after all properties are set, so environment and store already exist. Only the
     * FetchCasinoLobby dispatch and the shared-preference write run synchronously here, and
     * everything else is launched. With the default IO dispatcher, the stored layout may reach the
     * store before or after the fetch.
     */
    init {
        viewModelScope.launch(coroutineDispatcher) {
            // first() takes one snapshot of the preferences, so later changes to the stored layout
            // are not picked up by this block. A missing key reads as false.
            val preferences = environment.context.casinoLobbyDataStore.data.first()
            val isListLayout = preferences[booleanPreferencesKey("is_list_layout")] ?: false

            store.dispatch(SetStoredGameContainerLayout(isListLayout))
        }

        // The action carries this ViewModel's scope, so whatever handles it receives
        // viewModelScope along with it.
        store.dispatch(FetchCasinoLobby(viewModelScope))

        viewModelScope.launch(context = coroutineDispatcher) {
            // Only true values trigger ReloadLobby; false emissions are ignored.
            environment.casinoConfigRepository.lobbyReload().collect { shouldReload ->
                if (shouldReload) store.dispatch(ReloadLobby)
            }
        }

        //Reestablish Jackpot Observer With New Environment
        viewModelScope.launch(coroutineDispatcher) {
            // Dispatched to gameDataStore, not the lobby store, so the game-data reducer handles
            // it.
            environment.casinoConfigRepository.getReestablishJackpotObserversFlow()
                .collect {
                    if (it) gameDataStore.dispatch(GameDataActions.ReestablishJackpotObservers)
                }
        }

        //Call our deeplink flows and let the callee know what triggered an update.
        viewModelScope.launch(context = coroutineDispatcher) {
            // gameDeeplinkFlow is changed with update, so it is a MutableStateFlow, which skips
            // values equal to its current one. Resetting it to "" after each dispatch lets the
            // same link sent twice still arrive twice, and the reset value itself is dropped by
            // the filter. For example, "a" is dispatched, the value becomes "" and is filtered
            // out, and a later "a" is dispatched again.
            CasinoLobbyEventsListener.gameDeeplinkFlow.filter { it != "" }
                .collect { gameDeeplink ->
                    store.dispatch(GameDeeplinkReceived(gameDeeplink))
                    CasinoLobbyEventsListener.gameDeeplinkFlow.update { "" }
                }
        }
        viewModelScope.launch(context = coroutineDispatcher) {
            // Same reset-after-dispatch handling as the game deeplink flow, applied to page
            // deeplinks.
            CasinoLobbyEventsListener.pageDeeplinkFlow.filter { it != "" }
                .collect { pageDeeplink ->
                    store.dispatch(PageDeeplinkReceived(pageDeeplink))
                    CasinoLobbyEventsListener.pageDeeplinkFlow.update { "" }
                }
        }

        viewModelScope.launch {
            // Forwards every login value, true or false. No dispatcher is given, so this collector
            // runs on viewModelScope's default dispatcher rather than on coroutineDispatcher.
            environment.providerDependencies.authProvider.isLoggedIn().collect {
                store.dispatch(UpdateIsLoggedIn(it))
            }
        }

        viewModelScope.launch(context = coroutineDispatcher) {
            // Each emission refreshes the banner notification, and the emitted value is not
            // inspected.
            CasinoLobbyEventsListener.gameDismissedFlow
                .collect {
                    store.dispatch(RefreshCXBannerNotification)
                }
        }

        // TODO: We're only updating the account in the lobby if the user is *not*
        // logged in -- what accounts for the lobby being updated when the user logs-in?
        viewModelScope.launch {
            // A separate collection of isLoggedIn from the one above. Only false values dispatch
            // UpdateLobbyWithGCC.
            environment.providerDependencies.authProvider.isLoggedIn().collect {
                if (!it) {
                    store.dispatch(UpdateLobbyWithGCC)
                }
            }
        }

        viewModelScope.launch {
            // combine emits only after all five flows have emitted at least once, then again on
            // each change. The result is true when any repository is Loading: for example, loyalty
            // Loading with the rest not Loading gives true. False is dispatched only when none is
            // Loading, and the same value can be dispatched repeatedly.
            combine(
                loyaltyStatusRepository.repositoryStateFlow,
                rolloverBonusRepository.repositoryStateFlow,
                freeCasinoCreditsRepository.repositoryStateFlow,
                dailyRewardsRepository.repositoryStateFlow,
                globalCasinoCreditsRepository.repositoryStateFlow
            ) { loyaltyState, rolloverState, freeCreditsState, dailyRewardsState, globalCreditsState ->
                loyaltyState == RepositoryState.Loading ||
                        rolloverState == RepositoryState.Loading ||
                        freeCreditsState == RepositoryState.Loading ||
                        dailyRewardsState == RepositoryState.Loading ||
                        globalCreditsState == RepositoryState.Loading
            }.collect { isLoading ->
                store.dispatch(UpdatePPWLoadingState(isPPWLoading = isLoading))
            }
        }

        viewModelScope.launch {
            // Uses the authProvider constructor argument rather than the
            // providerDependencies.authProvider read above. Only true values fetch recently played
            // games.
            authProvider.isLoggedIn().collect {
                if (it) {
                    store.dispatch(FetchRecentlyPlayedGames)
                }
            }
        }

        viewModelScope.launch {
            // Only GameDismissed events refresh recently played games; other launch events are
            // ignored.
            gameLaunchManager.events.collect {
                if (it is GameLaunchEvents.GameDismissed) {
                    store.dispatch(FetchRecentlyPlayedGames)
                }
            }
        }

        // Copies the flag's value into shared preferences on the calling thread at ViewModel
        // creation. The stored value therefore reflects the flag as of the most recent
        // construction of this ViewModel.
        setSharedPreferenceBoolean(
            environment.context,
            "CAS_AltHolidaySplash_Enabled",
            featureFlagProvider.isEnabled(featureFlag = FeatureFlag.CAS_AltHolidaySplash_Enabled)
        )
    }
}
