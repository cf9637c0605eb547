/*
 * Defines the closed set of startup actions dispatched through the redux Action type; most take
 * attempt metadata, while the two capture actions take a function that updates StartupState.
 */
package com.jalvolia.mobilebase.common.startup

import com.jalvolia.redux.Action

sealed interface StartupActions: Action {
    /**
     * Fallback name; every member below overrides it, and being sealed, further implementations
     * can only come from this package and module.
     */
    override val name: String
        get() = "StartupAction"

    /**
     * A payload-free singleton, so every dispatch passes the same instance.
     */
    object FinishFTUEStartup : StartupActions {
        override val name: String = "FinishFTUEStartup"
    }
    /**
     * Omitting attemptMetaData creates a fresh StartupTaskMetaData per instance.
     */
    data class ListenForLoadingScreenAnimationFinish(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "ListenForLoadingScreenAnimationFinish"
    }
    data class AskForNotificationPermission(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "AskForNotificationPermission"
    }
    /**
     * As a data class, equality compares updateResult by reference, so separately created lambdas
     * never compare equal.
     */
    data class CaptureActionStart(val updateResult: (StartupState) -> StartupState): StartupActions {
        override val name: String = "CaptureActionStart"
    }
    /**
     * Same shape as CaptureActionStart; only name tells them apart.
     */
    data class CaptureResult(val updateResult: (StartupState) -> StartupState): StartupActions {
        override val name: String = "CaptureResult"
    }
    data class SetupSDKs(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "SetupSDKs"
    }
    data class AppMainPageSettled(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "AppMainPageSettled"
    }
    data class ShowFDLP(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "ShowFDLP"
    }
    data class ShowDeposit(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "ShowDeposit"
    }
    data class GeolocationSoftCheck(val attemptMetaData: StartupTaskMetaData = StartupTaskMetaData()): StartupActions {
        override val name: String = "GeolocationSoftCheck"
    }
    data class UpdateUserFlowType(val userFlowType: UserFlowType): StartupActions {
        override val name: String = "UpdateUserFlowType"
    }
}
