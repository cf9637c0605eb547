/*
 * Holds the status of each startup step and decides which step runs next. getNextStartupAction
 * checks the fields in a fixed priority: any Failed step stops the flow with null; otherwise the
 * first Pending step in order wins. The later steps also require a first startup, and deposit
 * additionally requires the registration flow. The class is immutable, so progress means building
 * a new copy.
 */
package com.jalvolia.mobilebase.common.startup

import com.jalvolia.mobilebase.common.startup.StartupTaskStatus.Pending

data class StartupState(
    val sdkSetupStatus: StartupTaskStatus = Pending,
    val loadingScreenAnimationFinished: StartupTaskStatus = Pending,
    val geolocationSoftCheck: StartupTaskStatus = Pending,
    val showFDLP: StartupTaskStatus = Pending,
    val appMainPageSettled: StartupTaskStatus = Pending,
    val showDeposit: StartupTaskStatus = Pending,
    val askForNotificationPermission: StartupTaskStatus = Pending,
    val userFlowType: UserFlowType = UserFlowType.Unknown
) {
    /**
     * setAllTo fills the four first-startup steps, while the animation and soft check default to
     * Completed and SDK setup defaults to Pending, so StartupState(Completed) next yields
     * SetupSDKs.
     */
    constructor(setAllTo: StartupTaskStatus, loadingScreenAnimationFinished: StartupTaskStatus = StartupTaskStatus.Completed, geolocationSoftCheck: StartupTaskStatus = StartupTaskStatus.Completed, sdkSetupStatus: StartupTaskStatus = Pending, userFlowType: UserFlowType = UserFlowType.Unknown) : this(
        sdkSetupStatus, loadingScreenAnimationFinished, geolocationSoftCheck, setAllTo, setAllTo, setAllTo, setAllTo, userFlowType
    )

    /**
     * Returns the next startup action, or null if any task failed.
     */
    fun getNextStartupAction(isFirstStartup: Boolean): StartupActions? {
        return when {
            sdkSetupStatus is StartupTaskStatus.Failed -> null
            loadingScreenAnimationFinished is StartupTaskStatus.Failed -> null
            geolocationSoftCheck is StartupTaskStatus.Failed -> null
            showFDLP is StartupTaskStatus.Failed -> null
            appMainPageSettled is StartupTaskStatus.Failed -> null
            showDeposit is StartupTaskStatus.Failed -> null
            askForNotificationPermission is StartupTaskStatus.Failed -> null
            sdkSetupStatus == Pending -> {
                StartupActions.SetupSDKs()
            }

            loadingScreenAnimationFinished == Pending -> StartupActions.ListenForLoadingScreenAnimationFinish()

            geolocationSoftCheck == Pending -> StartupActions.GeolocationSoftCheck()
            showFDLP == Pending && isFirstStartup -> StartupActions.ShowFDLP()
            // This is asked before appMainPageSettled despite the field order; for example, a
            // first startup with FDLP done and both steps still pending gives
            // AskForNotificationPermission.
            askForNotificationPermission == Pending && isFirstStartup -> StartupActions.AskForNotificationPermission()
            appMainPageSettled == Pending && isFirstStartup -> StartupActions.AppMainPageSettled()
            showDeposit == Pending && isFirstStartup && userFlowType == UserFlowType.Registration -> StartupActions.ShowDeposit()
            else -> StartupActions.FinishFTUEStartup
        }
    }
}
