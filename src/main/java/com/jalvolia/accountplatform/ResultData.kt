package com.jalvolia.accountplatform

import android.content.Intent

/**
 * Provides class info for ActivityResult
 */
data class ResultData(val resultCode: Int, val data: Intent? = null)
