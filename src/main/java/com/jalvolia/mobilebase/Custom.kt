package com.jalvolia.mobilebase

import java.net.URL

// takes in a parameter of URL that is deciding whether or not to give the bridge
class Custom(val predicate: (URL) -> Boolean) : JavascriptBridgePolicy()
