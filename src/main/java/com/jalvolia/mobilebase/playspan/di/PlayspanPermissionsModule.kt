/*
 * Builds Playspan and permissions objects, and each factory method returns a new instance made
 * from its arguments. The platform factory turns three Providers into Dagger Lazy wrappers. The
 * gaming session handler factory takes its dependencies directly, so they are all resolved before
 * it runs.
 */
package com.jalvolia.mobilebase.playspan.di

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor
import com.jalvolia.mobilebase.playspan.redux.managers.PermissionsGeolocationManagerImpl
import com.jalvolia.mobilebase.playspan.viewmodel.PlaySpanPageViewModel

import javax.inject.Provider

class PlayspanPermissionsModule {

	/**
	 * Each call makes a new view model bound to the given PlayspanManager.
	 */
	fun providesPlaySpanPageViewModel(playSpanManager: PlayspanManager) =
		PlaySpanPageViewModel(playSpanManager)

	fun providesPlayspanManager() = PlayspanManager()

	/**
	 * The PlayspanManager, PermissionsManager and GamingSessionHandler arguments are wrapped in
	 * Lazy, so those instances are not needed while this platform is being built.
	 */
	fun providesPlayspanPermissionsPlatform(
		appConfigManager: AppConfigManager,
		playspanManager: Provider<PlayspanManager>,
		permissionsManager: Provider<PermissionsManager>,
		playspanUXManager: PlayspanUXManager,
		gamingSessionHandler: Provider<GamingSessionHandler>,
		permissionsGeolocationManager: PermissionsGeolocationManagerImpl,
		playspanPermissionsActor: PlayspanPermissionsActor
	): PlayspanPermissionsPlatform {
		// The actor is passed before the geolocation manager, the reverse of the parameter order.
		return PlayspanPermissionsPlatform(
			appConfigManager,
			dagger.internal.DoubleCheck.lazy(playspanManager),
			dagger.internal.DoubleCheck.lazy(permissionsManager),
			playspanUXManager,
			dagger.internal.DoubleCheck.lazy(gamingSessionHandler),
			playspanPermissionsActor,
			permissionsGeolocationManager
		)
	}

	/**
	 * This takes the app-level MBPermissionsManager, not the SDK PermissionsManager used above,
	 * and the authentication manager goes to the constructor third.
	 */
	fun providesGamingSessionHandler(
		authenticationManager: AuthenticationManager,
		permissionsManager: MBPermissionsManager,
		geolocationManager: GeoAppManager,
		playspanManager: PlayspanManager,
		playspanPermissionsActor: PlayspanPermissionsActor
	): GamingSessionHandler {
		return GamingSessionHandler(
			permissionsManager,
			geolocationManager,
			authenticationManager,
			playspanManager,
			playspanPermissionsActor
		)
	}
}
