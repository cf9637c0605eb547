/*
 * Defines a closed set of soft logout reasons as singleton objects, each with a fixed title
 * string, plus a mutable explanation text and a companion lookup that turns a title back into the
 * same object.
 */
package com.jalvolia.accountplatform.logout.domain.model

sealed class SoftLogoutReason(val title: String) {
    /**
     * Starts empty; since each reason is one shared object, a value set here stays on that object
     * and is seen wherever the same reason is used.
     */
    var explanation: String = ""

    object PlayTimeLimitReached : SoftLogoutReason("PlayTimeLimitReached")
    object LogoutAfterDeposit : SoftLogoutReason("LogoutAfterDeposit")
    object SignOut : SoftLogoutReason("SignOut")
    object EnvironmentChanged : SoftLogoutReason("EnvironmentChanged")
    object NewHardClose : SoftLogoutReason("NewHardClose")
    object Inactivity : SoftLogoutReason("Inactivity")
    object NoVID : SoftLogoutReason("NoVID")
    object Other : SoftLogoutReason("Other")
    object Restricted : SoftLogoutReason("Restricted")
    object LostPlayspan : SoftLogoutReason("LostPlayspan")
    object FixPermissionFlowNoContinue : SoftLogoutReason("FixPermissionFlowNoContinue")
    object DifferentDeviceLogin : SoftLogoutReason("DifferentDeviceLogin")
    object ForceLogin : SoftLogoutReason("ForceLogin")

    companion object {
        // Reverse Mapping
        fun from(title: String): SoftLogoutReason? {
            // Matches titles exactly and case-sensitively: "NoVID" gives NoVID, while "novid" or
            // any unlisted title gives null.
            return when (title) {
                "PlayTimeLimitReached" -> PlayTimeLimitReached
                "LogoutAfterDeposit" -> LogoutAfterDeposit
                "SignOut" -> SignOut
                "EnvironmentChanged" -> EnvironmentChanged
                "NewHardClose" -> NewHardClose
                "Inactivity" -> Inactivity
                "NoVID" -> NoVID
                "Other" -> Other
                "Restricted" -> Restricted
                "LostPlayspan" -> LostPlayspan
                "FixPermissionFlowNoContinue" -> FixPermissionFlowNoContinue
                "DifferentDeviceLogin" -> DifferentDeviceLogin
                "ForceLogin" -> ForceLogin
                else -> null
            }
        }
    }
}
