/*
 * Normalizes a parameter value for Firebase. Int, Long, Double and Float pass through unchanged,
 * and any other value becomes its string form cut to at most 100 characters.
 */
package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase

import kotlin.math.min

class FormatFirebaseParamUseCase {
    operator fun invoke(param: Any): Any =
        when (param) {
            is Int, is Long, is Double, is Float -> param
            else -> param.toString().let {
                // min keeps short strings whole: "abc" stays as is, while a 150-character string
                // keeps its first 100.
                it.substring(
                    0,
                    min(PARAM_DATA_LENGTH_CAP, it.length)
                )
            }
        }

    companion object {
        const val PARAM_DATA_LENGTH_CAP = 100
    }
}
