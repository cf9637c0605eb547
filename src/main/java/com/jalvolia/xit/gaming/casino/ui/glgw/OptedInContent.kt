package com.jalvolia.xit.gaming.casino.ui.glgw

import c1.a_2
import c1.f_2
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import i0.j1_2
import qh.j0_2
import r0.Composer
import r0.d_2
import r0.i3_2
import u1.r_2
import w1.g_2
import x1.h1_2
import y.e_2
import y.s_2

/**
 * Emits a column holding exactly one NonExpandedPCJPToolbar for the given state.
 */
internal class OptedInContent(
    private val gameViewState: GameViewState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The skip branch runs only when the bits under mask 11 equal 2 and composer.j() holds.
        if ((changed and 11) == 2 && composer.j()) {
            composer.D()
        } else {
            // Column layout node that holds the non-expanded toolbar
            composer.u(-483455358)
            val modifier = f_2.a_2.a
            val measurePolicy = s_2.a(e_2.c, a_2.a_3.m, composer)
            composer.u(-1323940314)
            val density = composer.I(h1_2.e_4)
            val layoutDirection = composer.I(h1_2.k_3)
            val viewConfiguration = composer.I(h1_2.p_3)
            val nodeFactory = g_2.a_2.b_5
            val content = r_2.b(modifier)
            // This check must run before any node is created or updated.
            if (composer.k() !is d_2) {
                j0_2.p()
            }
            composer.A()
            // composer.g() chooses between creating the node from nodeFactory and calling
            // composer.n().
            if (composer.g()) {
                composer.f(nodeFactory)
            } else {
                composer.n()
            }
            composer.B()
            // Measure policy, density and layout direction are written into the node before the
            // toolbar content runs.
            i3_2.c(composer, measurePolicy, g_2.a_2.e_4)
            i3_2.c(composer, density, g_2.a_2.d_4)
            i3_2.c(composer, layoutDirection, g_2.a_2.f)
            db.a_2.e(
                0,
                content,
                com.google.common.base.a_2.d(composer, viewConfiguration, g_2.a_2.g, composer),
                composer,
                2058660585
            )
            // Must follow the node setup above so the toolbar is emitted inside this column.
            NonExpandedPCJPToolbar(gameViewState, null, null, composer, GameViewState.`$stable`, 6)
            j1_2.b(composer)
        }
    }
}
