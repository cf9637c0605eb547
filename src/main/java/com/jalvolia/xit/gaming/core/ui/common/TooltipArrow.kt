package com.jalvolia.xit.gaming.core.ui.common

import c1.Modifier
import g1.f_2
import h1.v_2
import o0.e5_2
import o0.fa_2
import qh.launch
import r0.Composable
import r0.LaunchedEffect
import r0.rememberCoroutineScope
import r2.dp
import u.Canvas
import y.p

@Composable
fun ToolTipPreview() {
    val tooltipState = e5_2()
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so show() is requested once when the preview enters composition.
    LaunchedEffect(Unit) {
        scope.launch { tooltipState.show() }
    }
    TooltipArrow(tooltipState, v_2.g)
}

@Composable
fun TooltipArrow(
    tooltipState: e5_2,
    color: v_2,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn until tooltipState reports visible, so the arrow appears only after show().
    if (tooltipState.isVisible) {
        Canvas(
            modifier = modifier
                .p(25.dp, 10.dp),
        ) {
            // Triangle pointing down: tip at bottom centre, base along the top edge.
            drawPath(
                fa_2.a().apply {
                    i(f_2.d(this@Canvas.b()) / 2, f_2.b(this@Canvas.b()))
                    l(0f, 0f)
                    l(f_2.d(this@Canvas.b()), 0f)
                    close()
                },
                color,
            )
        }
    }
}
