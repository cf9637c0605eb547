/*
 * Shows the quest web page in a white sheet with rounded top corners, and routes the page's bridge
 * messages into the quest store. CasinoQuestsModalDestination gets three view models from Hilt and
 * provides the quest store through LocalPPWQuestStore. It builds a WebMessageDispatcher whose
 * named handlers either dispatch FetchQuestData or dismiss the sheet. It also injects a script
 * that carries the app host and the first quest preview's id as promotionId. The web view loads
 * the store's modalUrl, and the bridge policy is tied to that URL's host. Dismissal reaches
 * onDismissAdditionalAction in three ways: the page's closed message, the close button, or the
 * user identity becoming null.
 */
package com.jalvolia.casino.ui.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.model.CallbackPayload
import com.jalvolia.casino.viewmodels.ppw.LocalPPWQuestStore
import com.jalvolia.casino.viewmodels.ppw.PPWQuestsCardViewModel
import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.mobilebase.AllowSecondLevelDomain
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.contracts.DKWebViewAppContext
import com.jalvolia.mobilebase.contracts.asGlobalJavaScriptDeclaration
import com.jalvolia.mobilebase.evaluate
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import java.net.URL

/**
 * Message names registered on the dispatcher below, and the page reaches them through dkCallApp.
 * Each string must match the name the page sends exactly, or that message gets no handler.
 */
const val QUEST_TASK_CLAIM = "Quest_Task_Claim"

const val QUEST_REWARD_CLAIM = "Quest_Reward_Claim"

const val QUEST_OPT_IN = "Quest_OptIn"

/**
 * The only message that closes the sheet rather than refreshing quest data.
 */
const val QUEST_CLOSED = "Quest_Closed"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CasinoQuestsModalDestination(
    onDismissAdditionalAction: () -> Unit = {}
) {
    val appConfigViewModel: AppConfigViewModel = hiltViewModel()
    val appConfigState by appConfigViewModel.stateFlow.collectAsStateWithLifecycle()
    val authenticationViewModel: AuthenticationViewModel = hiltViewModel()
    val authState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    val questViewModel: PPWQuestsCardViewModel = hiltViewModel()

    // rememberDispatch and rememberSelectedState below read LocalPPWQuestStore, so they only see
    // this store while they stay inside this block.
    StoreProvider(LocalPPWQuestStore, questViewModel.store) {
        val questDispatch = rememberDispatch(LocalPPWQuestStore)
        // The dispatcher is rebuilt on each composition. Each handler lambda is wrapped in
        // remember, keyed on the dispatch or dismiss callback, so the same lambda instance is kept
        // until that key changes.
        val dispatcher = WebMessageDispatcher().apply {
            addHandler(
                QUEST_TASK_CLAIM,
                CallbackPayload::class.java,
                remember(questDispatch) {
                    {
                        // Both claim messages take the same path, a FetchQuestData with its
                        // default argument, so the store reloads quest data after the page changes
                        // it.
                        questDispatch(QuestsCardActions.FetchQuestData())
                    }
                }
            )
            addHandler(
                QUEST_REWARD_CLAIM,
                CallbackPayload::class.java,
                remember(questDispatch) {
                    {
                        questDispatch(QuestsCardActions.FetchQuestData())
                    }
                }
            )
            addHandler(
                QUEST_OPT_IN,
                CallbackPayload::class.java,
                remember(questDispatch) {
                    {
                        // Unlike the claim handlers, opt-in passes 3000L to FetchQuestData.
                        questDispatch(QuestsCardActions.FetchQuestData(3000L))
                    }
                }
            )
            addHandler(
                QUEST_CLOSED,
                CallbackPayload::class.java,
                remember(onDismissAdditionalAction) {
                    {
                        onDismissAdditionalAction()
                    }
                }
            )
        }

        // Close the modal once the user is no longer signed in
        LaunchedEffect(key1 = authState.userIdentity) {
            // The effect also runs on first composition, so opening the sheet with no signed-in
            // user dismisses it at once.
            if (authState.userIdentity == null) {
                onDismissAdditionalAction()
            }
        }

        // The background and the clip use the same shape. Without the clip, children such as the
        // web view would draw square corners over the rounded background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            BottomSheetDefaults.DragHandle(modifier = Modifier.align(Alignment.TopCenter))

            // This value is null when questPreviews is empty. Kotlin's toString on a null Int?
            // gives the text "null", which is then what pageParams carries as promotionId.
            val promotionId: Int? by rememberSelectedState(
                LocalPPWQuestStore,
                { state: QuestsCardState ->
                    val questPreviewState = state.questPreviews.firstOrNull()
                    // Only the first preview is used, and any further quest previews are ignored
                    // here.
                    questPreviewState?.id
                },
                rememberCoroutineScope()
            )

            // Publishes the app context to the page and installs the JS bridge
            val js = InjectableScript(
                """${
                    (
                        DKWebViewAppContext(
                            appHost = appConfigState.appHost,
                            pageParams = mapOf("promotionId" to promotionId.toString()),
                            messageInfo = mapOf(
                            )
                        )
                    ).asGlobalJavaScriptDeclaration()
                }
                            window.dispatchEvent(new Event('DKAppContextInitialized2'));
                            function __dk_init_driver() {
                                if (window.dkJsBridge) {
                                    return; // Someone has already installed this, possibly the web content itself.
                                }
                                window.dkJsBridge = window.dkJsBridge || {
                                    version: {
                                        major: 1,
                                        minor: 4
                                    },
                                    dkCallApp:(d,o,i) =>
                                    {
                                        var n=JSON.stringify({name:d,payloadJson:JSON.stringify(o)});
                                        dkAndroidJsBridge.invokeAction(n);
                                    },
                                    getAppContext:() => window.dkAppContext
                                }
                                window.dispatchEvent(new Event('DKAppContextInitialized'));
                                window.dkJsBridge.dkCallApp("DK_JS_BRIDGE_INITIALIZED", {
                                    location: window.location.href
                                });
                                return 0;
                            }
                            __dk_init_driver();
                        """
            )

            // URL(...) throws MalformedURLException if modalUrl has no known protocol. The policy
            // allows the host of modalUrl at second-level-domain scope, and the same policy
            // decides navigation below.
            val config = DKWebViewConfiguration(
                url = questViewModel.store.state.modalUrl,
                appHost = appConfigState.appHost,
                webViewBridgeConfiguration = WebViewBridgeConfiguration(),
                messageDispatcher = dispatcher,
                javascriptBridgePolicy = AllowSecondLevelDomain(URL(questViewModel.store.state.modalUrl).host),
                enableDomStorage = true
            )

            // Returning true from shouldOverrideUrlLoading stops the load, but only for http or
            // https URLs that the policy rejects. Any other scheme returns false and is left to
            // the web view.
            WebViewWrapper(
                configuration = config,
                isUserLoggedIn = true,
                handler = null,
                setWebView = {},
                // A page off the app's site is not loaded here, so it never gets the bridge
                shouldOverrideUrlLoading = { _, request ->
                    request.url.scheme in listOf("http", "https") && !config.javascriptBridgePolicy.evaluate(URL(request.url.toString()))
                },
                onWebViewLoad = {},
                injectableScripts = listOf(js)
            )
            // Declared after the web view in the Box, so it is drawn above it in the top-end
            // corner, with 20dp of padding.
            CloseButton(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(all = 20.dp),
                onClick = { onDismissAdditionalAction() },
                size = 24.dp
            )
        }
    }
}


/**
 * The preview uses the default empty onDismissAdditionalAction, so closing does nothing there.
 */
@Preview
@Composable
fun CasinoQuestsModalPreview() {
    CasinoQuestsModalDestination()
}
