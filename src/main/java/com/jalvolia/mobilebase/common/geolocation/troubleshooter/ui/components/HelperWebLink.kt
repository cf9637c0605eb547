/*
 * Pairs a link string with a click callback that defaults to doing nothing.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

data class HelperWebLink(val link: String, val onClick: (String) -> Unit = {})
