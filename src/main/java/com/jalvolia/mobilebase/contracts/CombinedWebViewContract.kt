package com.jalvolia.mobilebase.contracts

/**
 * Combined contract that includes both V1 and legacy callbacks
 */
interface CombinedWebViewContract : WebViewContract, LegacyWebViewContract
