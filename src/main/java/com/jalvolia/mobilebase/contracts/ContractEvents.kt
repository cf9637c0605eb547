/*
 * Names the navigation targets that contract handlers pass to config.navigate.
 */
package com.jalvolia.mobilebase.contracts

enum class ContractEvents {
    WEBVIEW, CONTACT_US, LOGIN
}
