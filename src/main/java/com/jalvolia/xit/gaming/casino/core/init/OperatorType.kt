package com.jalvolia.xit.gaming.casino.core.init

/**
 * Unknown covers every operator other than JalvoLia and GoldenNugget.
 */
enum class OperatorType { DK, GNOG, Unknown }
