package com.jalvolia.xit.gaming.casino.ui.glgw

import a2.d_2
import ag.m_2
import androidx.appcompat.app.z_2
import c1.f_2
import com.jalvolia.xit.gaming.casino.R
import r0.Composer
import r0.d3_2
import r0.m1_2
import u.q1_2
import y.u1_2

/**
 * Draws the expanded toolbar background image for the given theme flag, using the opt-in state
 * held in isOptedIn.
 */
internal class ExpandedPCJPToolbarContent(
    private val isOptedIn: d3_2<Boolean>,
    private val highlightState: m1_2<Boolean>,
) : Function3<Boolean, Composer, Int, Unit> {

    override fun invoke(isDarkTheme: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1-3 (mask 14) describe isDarkTheme; when they are zero, 4 or 2 is written there
        // based on the composer check.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.a(isDarkTheme)) 4 else 2
        }
        // The skip branch runs only when the bits under mask 91 equal 18 and composer.j() also
        // holds.
        if ((dirty and 91) == 18 && composer.j()) {
            composer.D()
        } else {
            // Background depends on the opt-in state and on the theme
            val backgroundImageRes =
                if (expandedPCJPToolbarIsOptedIn(isOptedIn)) {
                    if (isDarkTheme)
                        R.drawable.pcjp_background_check_rect_dark
                    else
                        R.drawable.pcjp_background_check_rect_grey
                } else {
                    if (isDarkTheme)
                        R.drawable.pcjp_background_nocheck_rect_dark
                    else
                        R.drawable.pcjp_background_nocheck_rect_grey
                }
            // Flips highlightState on every pass that does not take the skip branch.
            highlightState.setHighlight(!highlightState.getHighlight())
            q1_2.a(
                d_2.a(backgroundImageRes, composer),
                null,
                z_2.d(u1_2.r(m_2.y(f_2.a_2.a, 0.0f, 20f, 0.0f, 0.0f, 13), 250f), 1.0f),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
        }
    }
}
