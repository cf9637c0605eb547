/*
 * Holds 39 shared composable lambdas, each typed as content that runs with a RowScope receiver, so
 * each can be passed wherever Row-scoped content is expected. Every field just points at a value
 * named DeeplinkGameLaunchTestPageLambda plus a number, and the object builds nothing itself. The
 * field numbers and the referenced numbers do not line up one to one, so a field's suffix does not
 * say which lambda it holds.
 */
package com.jalvolia.casino.testviews

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * As an object, its fields are set once, on first use, and every caller then gets the same lambda
 * instances rather than new ones each time.
 */
internal object ComposableSingletonsDeeplinkGameLaunchTestPageKt {

    /**
     * The first nine fields mostly step by eleven: lambda_1 holds Lambda1, lambda_2 holds Lambda12
     * and lambda_3 holds Lambda23, and then lambda_4 to lambda_9 hold Lambda34 to Lambda39.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda1

    internal val lambda_2: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda12

    internal val lambda_3: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda23

    internal val lambda_4: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda34

    internal val lambda_5: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda35

    internal val lambda_6: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda36

    internal val lambda_7: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda37

    internal val lambda_8: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda38

    internal val lambda_9: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda39

    /**
     * From here lambda_10 to lambda_19 hold Lambda2 to Lambda11, so each target is the field's own
     * number minus eight; for example, lambda_15 gives Lambda7.
     */
    internal val lambda_10: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda2

    internal val lambda_11: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda3

    internal val lambda_12: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda4

    internal val lambda_13: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda5

    internal val lambda_14: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda6

    internal val lambda_15: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda7

    internal val lambda_16: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda8

    internal val lambda_17: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda9

    internal val lambda_18: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda10

    internal val lambda_19: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda11

    /**
     * lambda_20 to lambda_29 hold Lambda13 to Lambda22, an offset of seven; for example, lambda_25
     * gives Lambda18.
     */
    internal val lambda_20: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda13

    internal val lambda_21: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda14

    internal val lambda_22: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda15

    internal val lambda_23: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda16

    internal val lambda_24: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda17

    internal val lambda_25: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda18

    internal val lambda_26: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda19

    internal val lambda_27: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda20

    internal val lambda_28: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda21

    internal val lambda_29: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda22

    /**
     * The last ten, lambda_30 to lambda_39, hold Lambda24 to Lambda33, an offset of six. Across
     * all four groups, each of Lambda1 to Lambda39 is referenced exactly once.
     */
    internal val lambda_30: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda24

    internal val lambda_31: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda25

    internal val lambda_32: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda26

    internal val lambda_33: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda27

    internal val lambda_34: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda28

    internal val lambda_35: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda29

    internal val lambda_36: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda30

    internal val lambda_37: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda31

    internal val lambda_38: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda32

    internal val lambda_39: @Composable RowScope.() -> Unit = DeeplinkGameLaunchTestPageLambda33
}
