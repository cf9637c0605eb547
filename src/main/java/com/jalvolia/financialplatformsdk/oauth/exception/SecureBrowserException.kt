/*
 * Plain exception that carries only a message; a cancel action can attach one.
 */
package com.jalvolia.financialplatformsdk.oauth.exception

class SecureBrowserException(message: String) : Exception(message)
