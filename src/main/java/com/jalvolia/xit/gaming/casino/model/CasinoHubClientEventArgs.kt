/*
 * Event name and hub game id from the script's args object; both are nullable.
 */
package com.jalvolia.xit.gaming.casino.model

data class CasinoHubClientEventArgs(val event: String?, val hubGameId: String?)
