/*
 * Maps each PCTrackingContext value to the fixed string sent as the Context property of product
 * config tracking events; the when is exhaustive, so a new enum value needs a case here.
 */
@file:JvmName("PCTrackingContextKt")

package com.jalvolia.gaming.productconfig.tracking

fun PCTrackingContext.getStringContext() =
    when (this) {
        PCTrackingContext.ChangedEnv -> "PC_ChangedForNewEnv"
        PCTrackingContext.ChangedSE -> "PC_ChangedForNewSE"
        PCTrackingContext.InitialRemoteFetch -> "PC_InitialRemoteFetch"
        PCTrackingContext.ForceFetch -> "PC_ForceDevFetch"
        PCTrackingContext.UsedCache -> "PC_FromCacheUsed"
        PCTrackingContext.UsedDefaultFallback -> "PC_UsedDefaultFallback"
        PCTrackingContext.Polling -> "PC_ChangedAfterPolling"
    }
