package com.jalvolia.casino

import l8.c_2

/**
 * The preview is passed as a lambda, so it is not composed here.
 */
val comdraftkingscasinoDefaultGroupNoNetworkScreenPreview: c_2 = c_2 { NoNetworkScreenPreview() }
