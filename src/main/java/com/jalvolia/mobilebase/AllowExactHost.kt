package com.jalvolia.mobilebase

// Decide strictly by the given host exactly
class AllowExactHost(val host: String) : JavascriptBridgePolicy()
