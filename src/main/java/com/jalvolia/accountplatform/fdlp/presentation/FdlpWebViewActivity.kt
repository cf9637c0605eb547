/*
 * Web view screen that reuses the base activity's toolbar button as a white close icon that
 * finishes the activity.
 */
package com.jalvolia.accountplatform.fdlp.presentation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.jalvolia.mobilebase.DKStandardWebViewActivity
import com.jalvolia.mobilebase.R
import androidx.core.content.ContextCompat

/**
 * Modified DKStandardWebViewActivity to fit FDLP Theming (icon color)
 */
class FdlpWebViewActivity : DKStandardWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup follows super.onCreate; the !! throws if no view with this id is found.
        with(findViewById<ImageButton>(R.id.toolbar_button)!!) {
            this.setImageResource(com.jalvolia.accountplatform.R.drawable.ic_web_view_close)
            // SRC_IN tints the drawable's opaque pixels white while keeping its shape.
            this.setColorFilter(
                ContextCompat.getColor(
                    this@FdlpWebViewActivity,
                    android.R.color.white,
                ),
                PorterDuff.Mode.SRC_IN

            )
            this.setOnClickListener {
                this@FdlpWebViewActivity.finish()
            }
            this.visibility = View.VISIBLE
        }
    }
}
