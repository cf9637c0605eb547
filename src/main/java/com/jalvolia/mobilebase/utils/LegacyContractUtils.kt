/*
 * Connects a LegacyWebViewContract to the view model's web message dispatcher, so a page can reach
 * it either by posting a known message name or by calling a global JavaScript function.
 * addLegacyCallbacks runs every private registrar below. Each registrar builds one action lambda
 * and registers it under the plain message name. It then derives an upper-cased "LEGACY_" name,
 * appends a script to userScripts that defines window.<plain name> as a forwarder calling
 * dkJsBridge.dkCallApp with that derived name, and registers the same action under it. The reified
 * addHandler at the end picks the payload class from each lambda's parameter type, so both routes
 * end in the same contract method with the same fixed name string.
 */
package com.jalvolia.mobilebase.utils

import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract

/**
 * Registers handlers for each legacy web message, both under its own name and under a
 * "LEGACY_" name that an injected `window.<name>` shim forwards through `dkJsBridge`.
 */
internal fun DKStandardWebViewViewModel.addLegacyCallbacks(callback: LegacyWebViewContract) {
    // Each call adds to userScripts and to the dispatcher. One run adds sixteen scripts and
    // thirty-two handler registrations, with the doc-upload registrar contributing two scripts and
    // four registrations, and the scripts land in userScripts in the order of these calls.
    addLoginCallback(callback)
    addAccountSetupCallback(callback)
    addAccountCreatedCallback(callback)
    addKBAShownCallback(callback)
    addAgreementShownCallback(callback)
    addGetDocUploadPermissionCallback(callback)
    addGetDocScanPermissionCallback(callback)
    addAccountLockedCallback(callback)
    addFTUECompletedCallback(callback)
    addCloseWebViewCallback(callback)
    addOpenWebViewCallback(callback)
    addContactUsCallback(callback)
    addLogoutCallback(callback)
    addLogoutAndGoToLoginPageCallback(callback)
    addFtuePopupWebviewLogoutCallback(callback)
}

private fun DKStandardWebViewViewModel.addAccountCreatedCallback(callback: LegacyWebViewContract) {
    // The EmailArgs payload is decoded but discarded. The contract only gets the fixed name, so it
    // cannot tell whether the plain or the legacy route fired.
    val action = { _: EmailArgs -> callback.onAccountCreated("_nativeFlow_accountCreated") }
    // Registering under the plain name lets a page that posts "_nativeFlow_accountCreated"
    // directly reach the action without the injected shim.
    messageDispatcher.addHandler("_nativeFlow_accountCreated", action)

    "_nativeFlow_accountCreated".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_accountCreated = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The derived name here is "LEGACY__NATIVEFLOW_ACCOUNTCREATED": uppercase() keeps the
            // leading underscore, which gives a double underscore after the prefix. It must match
            // the string baked into the script above character for character.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addAccountLockedCallback(callback: LegacyWebViewContract) {
    // The parameter is typed as Any, so the handler takes whatever payload decodes and ignores it.
    val action = { _: Any -> callback.onAccountLocked("_nativeFlow_accountLocked") }
    messageDispatcher.addHandler("_nativeFlow_accountLocked", action)

    "_nativeFlow_accountLocked".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_accountLocked = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // Sharing action with the plain registration makes both routes call onAccountLocked in
            // the same way.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addAccountSetupCallback(callback: LegacyWebViewContract) {
    // As with account-created, the payload is decoded as EmailArgs and then ignored.
    val action = { _: EmailArgs -> callback.onAccountSetup("_nativeFlow_accountSetup") }
    messageDispatcher.addHandler("_nativeFlow_accountSetup", action)

    "_nativeFlow_accountSetup".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_accountSetup = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The legacy alias is "LEGACY__NATIVEFLOW_ACCOUNTSETUP", and it reuses the same action
            // as the plain name.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addAgreementShownCallback(callback: LegacyWebViewContract) {
    // The contract method is onAgreementsScreenShown, while the registrar is named
    // addAgreementShownCallback.
    val action = { _: Any -> callback.onAgreementsScreenShown("_nativeFlow_agreementsScreenShown") }
    messageDispatcher.addHandler("_nativeFlow_agreementsScreenShown", action)

    "_nativeFlow_agreementsScreenShown".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_agreementsScreenShown = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The shim and this handler both take their name from legacyName, so the two cannot
            // drift apart.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addCloseWebViewCallback(callback: LegacyWebViewContract) {
    // This message uses a bare name instead of the _nativeFlow_ prefix, so the shim defines
    // window.closeWebView and the derived name is "LEGACY_CLOSEWEBVIEW".
    val action = { _: Any -> callback.onCloseWebView("closeWebView") }
    messageDispatcher.addHandler("closeWebView", action)

    "closeWebView".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window.closeWebView = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // Renaming the plain string above changes the window global, the dkCallApp argument
            // and this handler name together.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addContactUsCallback(callback: LegacyWebViewContract) {
    // The contract receives "_nativeFlow_contactUs" whichever route the page used.
    val action = { _: Any -> callback.onContactUs("_nativeFlow_contactUs") }
    messageDispatcher.addHandler("_nativeFlow_contactUs", action)

    "_nativeFlow_contactUs".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_contactUs = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The alias here is "LEGACY__NATIVEFLOW_CONTACTUS".
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addFTUECompletedCallback(callback: LegacyWebViewContract) {
    // The message name carries "nativeFTUECompleted", and upper-casing it yields
    // "LEGACY__NATIVEFLOW_NATIVEFTUECOMPLETED".
    val action = { _: Any -> callback.onNativeFTUECompleted("_nativeFlow_nativeFTUECompleted") }
    messageDispatcher.addHandler("_nativeFlow_nativeFTUECompleted", action)

    "_nativeFlow_nativeFTUECompleted".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_nativeFTUECompleted = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The same action serves both names, so the payload is ignored on either route.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addGetDocScanPermissionCallback(callback: LegacyWebViewContract) {
    // The scan and upload permission registrars are separate, and each calls its own contract
    // method.
    val action = { _: Any -> callback.onGetDocScanPermissions("_nativeFlow_getDocScanPermissions") }
    messageDispatcher.addHandler("_nativeFlow_getDocScanPermissions", action)

    "_nativeFlow_getDocScanPermissions".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_getDocScanPermissions = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The alias here is "LEGACY__NATIVEFLOW_GETDOCSCANPERMISSIONS".
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addGetDocUploadPermissionCallback(callback: LegacyWebViewContract) {
    val action = { _: Any -> callback.onGetDocUploadPermissions("_nativeFlow_getDocUploadPermissions") }
    // A second lambda passes "getDocUploadPermissions", so the contract sees which of the two
    // plain names the page used. Each legacy alias below reuses its matching lambda.
    val plainNameAction = { _: Any -> callback.onGetDocUploadPermissions("getDocUploadPermissions") }
    messageDispatcher.addHandler("_nativeFlow_getDocUploadPermissions", action)
    // Both plain names lead to onGetDocUploadPermissions, which makes four registrations in all
    // for this permission.
    messageDispatcher.addHandler("getDocUploadPermissions", plainNameAction)

    "_nativeFlow_getDocUploadPermissions".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_getDocUploadPermissions = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The prefixed alias keeps the first lambda, so the contract gets
            // "_nativeFlow_getDocUploadPermissions".
            messageDispatcher.addHandler(legacyName, action)
        }
    }

    "getDocUploadPermissions".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window.getDocUploadPermissions = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The derived name is "LEGACY_GETDOCUPLOADPERMISSIONS". The two shims define separate
            // window globals, so neither overwrites the other.
            messageDispatcher.addHandler(legacyName, plainNameAction)
        }
    }
}

private fun DKStandardWebViewViewModel.addKBAShownCallback(callback: LegacyWebViewContract) {
    // The name "_nativeFlow_kbaShown" upper-cases to "_NATIVEFLOW_KBASHOWN".
    val action = { _: Any -> callback.onKBAShown("_nativeFlow_kbaShown") }
    messageDispatcher.addHandler("_nativeFlow_kbaShown", action)

    "_nativeFlow_kbaShown".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_kbaShown = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // Registering the alias after the script is added keeps the shim's target name and the
            // handler in step.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addLoginCallback(callback: LegacyWebViewContract) {
    // The payload is ignored, and onLoginClicked gets only the fixed name.
    val action = { _: Any -> callback.onLoginClicked("_nativeFlow_loginClicked") }
    messageDispatcher.addHandler("_nativeFlow_loginClicked", action)

    "_nativeFlow_loginClicked".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript("window._nativeFlow_loginClicked = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };")
            )
            // The alias here is "LEGACY__NATIVEFLOW_LOGINCLICKED".
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addLogoutCallback(callback: LegacyWebViewContract) {
    val action = { _: Any -> callback.onLogout("logout") }
    // "logout" becomes "LEGACY_LOGOUT", and the shim assigns window.logout, which replaces any
    // global of that name already on the page.
    messageDispatcher.addHandler("logout", action)

    "logout".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window.logout = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The same action serves both names.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addLogoutAndGoToLoginPageCallback(callback: LegacyWebViewContract) {
    val action = { _: Any -> callback.onLogoutAndGoToLoginPage("logoutAndGoToLoginPage") }
    // This name is distinct from "logout", and it calls onLogoutAndGoToLoginPage instead of
    // onLogout.
    messageDispatcher.addHandler("logoutAndGoToLoginPage", action)

    "logoutAndGoToLoginPage".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window.logoutAndGoToLoginPage = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The alias here is "LEGACY_LOGOUTANDGOTOLOGINPAGE".
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addFtuePopupWebviewLogoutCallback(callback: LegacyWebViewContract) {
    val action = { _: Any -> callback.onFtuePopupWebview("FTUE_POPUP_WEBVIEW_LOGOUT") }
    // The name is already upper case, so uppercase() leaves it unchanged and the legacy name is
    // "LEGACY_FTUE_POPUP_WEBVIEW_LOGOUT".
    messageDispatcher.addHandler("FTUE_POPUP_WEBVIEW_LOGOUT", action)

    "FTUE_POPUP_WEBVIEW_LOGOUT".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window.FTUE_POPUP_WEBVIEW_LOGOUT = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The contract method is onFtuePopupWebview, and it receives the fixed upper-case
            // name.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

private fun DKStandardWebViewViewModel.addOpenWebViewCallback(callback: LegacyWebViewContract) {
    // This is the only handler that reads its payload: it decodes the payload as UrlArgs and
    // forwards url along with the fixed name.
    val action: (UrlArgs) -> Unit = { callback.onOpenWebView(it.url, "_nativeFlow_openWebView") }
    messageDispatcher.addHandler("_nativeFlow_openWebView", action)

    "_nativeFlow_openWebView".uppercase().let { newName ->
        "LEGACY_$newName".let { legacyName ->
            userScripts.add(
                InjectableScript(
                    "window._nativeFlow_openWebView = function(data) { dkJsBridge.dkCallApp('$legacyName', data) };"
                )
            )
            // The legacy route shares this lambda, so data passed to
            // window._nativeFlow_openWebView must decode as UrlArgs, just like a direct message.
            messageDispatcher.addHandler(legacyName, action)
        }
    }
}

/**
 * Registers [handler] for [messageName]; the message payload is decoded into the handler's
 * parameter type.
 */
private inline fun <reified T : Any> WebMessageDispatcher.addHandler(messageName: String, noinline handler: (T) -> Unit) =
    addHandler(messageName, T::class.java, handler)
