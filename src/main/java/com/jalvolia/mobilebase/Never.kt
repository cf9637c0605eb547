package com.jalvolia.mobilebase

/** Do not apply any script injection. This will generally leave the webview less functional, but
 *  may be useful if using your own mechanism to apply JS data to the webview. */
open class Never : JavascriptBridgePolicy()
