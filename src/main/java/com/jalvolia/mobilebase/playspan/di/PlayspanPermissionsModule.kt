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

import inject.LazyProvider

class PlayspanPermissionsModule {

	fun providesPlaySpanPageViewModel(playSpanManager: PlayspanManager) =
		PlaySpanPageViewModel(playSpanManager)

	/**
	 * Each call builds a new PlayspanManager. Any sharing depends on how this provider is scoped.
	 */
	fun providesPlayspanManager() = PlayspanManager()

	/**
	 * The PlayspanManager, PermissionsManager and GamingSessionHandler arguments are wrapped in
	 * LazyProvider, so those instances are not needed while this platform is being built.
	 */
	fun providesPlayspanPermissionsPlatform(
		appConfigManager: AppConfigManager,
		playspanManager: LazyProvider<PlayspanManager>,
		permissionsManager: LazyProvider<PermissionsManager>,
		playspanUXManager: PlayspanUXManager,
		gamingSessionHandler: LazyProvider<GamingSessionHandler>,
		permissionsGeolocationManager: PermissionsGeolocationManagerImpl,
		playspanPermissionsActor: PlayspanPermissionsActor
	): PlayspanPermissionsPlatform {
		// The constructor takes the actor before the geolocation manager, the reverse of this
		// method's parameter order.
		return PlayspanPermissionsPlatform(
			appConfigManager,
			playspanManager,
			permissionsManager,
			playspanUXManager,
			gamingSessionHandler,
			playspanPermissionsActor,
			permissionsGeolocationManager
		)
	}

	fun providesGamingSessionHandler(
		authenticationManager: AuthenticationManager,
		permissionsManager: MBPermissionsManager,
		geolocationManager: GeoAppManager,
		playspanManager: PlayspanManager,
		playspanPermissionsActor: PlayspanPermissionsActor
	): GamingSessionHandler {
		// Arguments are reordered to match the constructor: permissions, geolocation,
		// authentication, playspan, actor.
		return GamingSessionHandler(
			permissionsManager,
			geolocationManager,
			authenticationManager,
			playspanManager,
			playspanPermissionsActor
		)
	}
}
