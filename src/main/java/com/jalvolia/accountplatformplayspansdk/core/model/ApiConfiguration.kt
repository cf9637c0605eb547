package com.jalvolia.accountplatformplayspansdk.core.model

import ki.v_2
import java.net.URL

/**
 * baseApiUrl may be omitted and then stays null, so every reader must handle null.
 */
internal data class ApiConfiguration(
    val environment: PlayspanEnvironment,
    val siteExperience: String,
    val interceptors: List<v_2>,
    val baseApiUrl: URL? = null,
)
