/*
 * A horizontal LinearLayout bar with a white background that fills its parent and holds a single
 * close button pushed to the right. The button shows the platform close icon tinted black, with
 * its default background removed, and runs the listener passed to the constructor.
 */
package com.jalvolia.mobilebase

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

/**
 * When no listener is supplied, clicking close throws NotImplementedError, so a working close
 * button needs closeButtonClickListener.
 */
class WebViewDialogTitle @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    closeButtonClickListener: View.OnClickListener = View.OnClickListener { throw NotImplementedError("OnClickNotImplemented") }
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // General
        orientation = HORIZONTAL
        gravity = Gravity.RIGHT
        setBackgroundColor(Color.WHITE)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Close Button
        addView(ImageButton(context).apply {
            background = null
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setColorFilter(Color.BLACK)
            setOnClickListener(closeButtonClickListener)
        })
    }
}
