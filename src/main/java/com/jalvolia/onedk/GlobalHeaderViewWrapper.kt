/*
 * Hosts a Compose-based global header inside a classic FrameLayout. Init asks Dagger to inject the
 * tracker, builds a DeeplinkDispatcher and a GlobalHeaderViewModel from the constructor data, and
 * then adds a ComposeView whose content reads the view model's store through LocalOneDkStore.
 * Injection has to run first because the view model is given the tracker. In onMeasure,
 * FrameLayout measures as usual once the ComposeView is attached; before that, the ComposeView's
 * first child is measured directly and the padding is added around it.
 */
package com.jalvolia.onedk

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.dagger.DaggerInjectorProvider
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.tracking.TrackingCoordinator
import javax.inject.Inject
import kotlin.math.max

class GlobalHeaderViewWrapper
    @JvmOverloads constructor(
        context: Context,
        userInfo: UserInfo,
        balanceData: BalanceData,
        notificationData: NotificationData,
        channelSwitcherData: ChannelSwitcherData,
        appHost: DKMobileBaseAppHost,
        isDarkMode: Boolean,
        pageTitle: String,
        globalHeaderClient: GlobalHeaderClient,
        globalHeaderCallbacks: GlobalHeaderCallbacks,
        isLocalDebug: Boolean = false,
        experiments: Map<String, String>,
        remoteConfig: Map<String, String>,
    ) : FrameLayout(context, null, 0) {
        // This is set by the inject call in init, so reading it before that call throws.
        @Inject
        lateinit var tracker: TrackingCoordinator

        var deepLinkDispatcher: DeeplinkDispatcher

        var globalHeaderViewModel: GlobalHeaderViewModel
        private val composeView: ComposeView
        init {
            // This must stay ahead of the view model construction, which reads tracker.
            DaggerInjectorProvider.getInstance().inject(this)
            deepLinkDispatcher = DeeplinkDispatcher(context)
            globalHeaderViewModel =
                GlobalHeaderViewModel(
                    tracker,
                    deepLinkDispatcher,
                    globalHeaderClient,
                    globalHeaderCallbacks,
                    userInfo,
                    balanceData,
                    notificationData,
                    channelSwitcherData,
                    appHost,
                    experiments,
                    remoteConfig,
                    isDarkMode,
                    pageTitle,
                    isLocalDebug)

            composeView =
                ComposeView(context).apply {
                    setContent {
                        // The view model's store is bound to LocalOneDkStore, the key that
                        // composables such as LoginButtonView read their state through.
                        StoreProvider(LocalOneDkStore, globalHeaderViewModel.store) {
                            GlobalHeaderView()
                        }
                    }
                    // The header fills the parent's width, and its height comes from the composed
                    // content.
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                }

            // addView is only called when composeView is not already a child, so it is never added
            // twice.
            if (indexOfChild(composeView) == -1) {
                addView(composeView)
            }
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // Once attached, the ComposeView can measure itself, so the normal FrameLayout pass is
            // used.
            if (composeView.isAttachedToWindow) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                /**
                 * Measures the single child of the ComposeView directly, since the
                 * ComposeView cannot measure itself before it is attached to a window.
                 */
                val contentWidth =
                    max(
                        0,
                        MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight,
                    )
                // For example, a height size of 200 with 10 top and 10 bottom padding gives 180;
                // max keeps the result at 0 when the padding exceeds the size.
                val contentHeight =
                    max(
                        0,
                        MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom,
                    )

                // If nothing has been composed into the ComposeView yet, the wrapper takes the
                // padding-reduced spec sizes as its own size.
                val childView = composeView.getChildAt(0) ?: run {
                    setMeasuredDimension(contentWidth, contentHeight)
                    return
                }

                // The parent's modes are kept and only the sizes shrink by the padding; for
                // example, AT_MOST 1080 with 16 left and 16 right padding becomes AT_MOST 1048.
                childView.measure(
                    MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.getMode(heightMeasureSpec)),
                )

                // The padding is added back, so a 1048x56 child with 16 horizontal and 0 vertical
                // padding yields 1080x56.
                val desiredWidth = childView.measuredWidth + paddingLeft + paddingRight
                val desiredHeight = childView.measuredHeight + paddingTop + paddingBottom

                setMeasuredDimension(desiredWidth, desiredHeight)
            }
        }
    }
