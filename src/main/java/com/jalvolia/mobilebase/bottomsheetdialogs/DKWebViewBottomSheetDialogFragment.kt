/*
 * Shows a DKObservableWebview supplied by the caller inside a bottom-sheet dialog, and tracks the
 * page's vertical scroll so that a drag on the sheet can be told apart from scrolling the page.
 * webView must be set before onCreateView, which attaches it to the layout, forwards touch-up
 * events to the activity and records scrollY. When the dialog shows, the sheet is expanded and, if
 * isFullScreen is set, made full height. A drag then either snaps it back open or hides and
 * dismisses it. onDestroyView blanks the page and drops the reference.
 */
package com.jalvolia.mobilebase.bottomsheetdialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jalvolia.mobilebase.DKObservableWebview
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DKWebViewBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var webView: DKObservableWebview? = null

    /**
     * Written only by the scroll callback; 0 means the page is at its top, which lets a drag
     * dismiss the sheet.
     */
    var currentWebViewScrollY = 0
    open val isFullScreen: Boolean = false
    open val disableSwipeDownDismiss: Boolean = false

    private fun setFullScreen(layout: FrameLayout) {
        layout.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.also { layout.layoutParams = it }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(com.jalvolia.mobilebase.R.layout.dk_bottom_sheet_web_view, container, false)

        // Returns false so the WebView still handles every touch itself; only ACTION_UP is
        // reported as user interaction.
        webView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                activity?.onUserInteraction()
            }
            false
        }

        webView?.run {
            onScrollChangedCallback = (object : DKObservableWebview.OnScrollChangeListener {
                override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    currentWebViewScrollY = scrollY
                }
            })
            // addView throws if the WebView still has a parent, so it must be detached from any
            // earlier container first.
            rootView.findViewById<ViewGroup>(com.jalvolia.mobilebase.R.id.dk_bottom_sheet_dialog_webview_layout)?.addView(this)
        }
        return rootView
    }

    override fun onDestroyView() {
        // Loading about:blank replaces the current page before the reference is dropped.
        webView?.loadUrl("about:blank")
        webView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener {
            val dialog = dialog as? BottomSheetDialog
            val layout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            layout?.let {
                BottomSheetBehavior.from(it).let {
                    if (isFullScreen) setFullScreen(layout)

                    it.state = BottomSheetBehavior.STATE_EXPANDED

                    it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_DRAGGING -> {
                                    // A drag while the page is scrolled down, for example scrollY
                                    // 240, snaps back to expanded. At scrollY 0 the sheet hides
                                    // unless disableSwipeDownDismiss is set.
                                    if(currentWebViewScrollY > 0) {
                                        it.state = BottomSheetBehavior.STATE_EXPANDED
                                    } else {
                                        it.state = if(disableSwipeDownDismiss) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
                                    }
                                }

                                // Reaching HIDDEN, whether by a user drag or by the branch above,
                                // dismisses the dialog.
                                BottomSheetBehavior.STATE_HIDDEN -> dialog?.dismiss()
                                else -> {}
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
