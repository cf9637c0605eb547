/*
 * Hosts the Compose promo detail bottom sheet inside a view-based FrameLayout. A caller registers
 * a listener with setOnEventListener and calls show with a URL. show then adds a ComposeView whose
 * content gets a PromoDetailViewModel, dispatches an open-web-view action for the URL and renders
 * the modal, forwarding modal events to the stored listener.
 */
package com.jalvolia.marketingplatformsdk.promodetail.compat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.jalvolia.marketingplatformsdk.di.injectedViewModel
import com.jalvolia.marketingplatformsdk.promodetail.PromoDetailBottomSheetModal
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import java.net.URL

class PromoDetailBottomSheetModalView(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
	/**
	 * Stays null until a listener is set, and events raised while it is null are dropped by the
	 * safe call in show.
	 */
	private var onEventListener: ((PromoDetailModalEvent) -> Unit)? = null

	fun setOnEventListener(listener: (PromoDetailModalEvent) -> Unit) {
		onEventListener = listener
	}

	/**
	 * Takes a URL and creates a ComposeView inside this FrameLayout that opens it in the promo detail modal.
	 * Modal events are forwarded to the event listener.
	 */
	fun show(url: URL) {
		val composeView =
			ComposeView(context).apply {
				setContent {
					val promoDetailViewModel = injectedViewModel { PromoDetailViewModel.create() }
					promoDetailViewModel.dispatch(PromoDetailModalAction.OnOpenWebView(url))
					// The lambda reads onEventListener when each event fires, so a listener set
					// after show still receives later events.
					PromoDetailBottomSheetModal({ onEventListener?.invoke(it) }, viewModel = promoDetailViewModel)
				}
			}
		// Width fills this layout while height follows the sheet's content.
		composeView.layoutParams =
			LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		// Each call to show appends another ComposeView as a child of this layout.
		addView(composeView)
	}
}
