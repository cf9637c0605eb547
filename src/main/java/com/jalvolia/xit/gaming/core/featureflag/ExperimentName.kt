/*
 * Enumerates experiment names; one constant is declared.
 */
package com.jalvolia.xit.gaming.core.featureflag

enum class ExperimentName {
    SB_PrematchIMGWidget_Android;
}
