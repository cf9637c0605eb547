package com.jalvolia.mobilebase

// Allow by the second-level domain of the given host
class AllowSecondLevelDomain(val host: String) : JavascriptBridgePolicy()
