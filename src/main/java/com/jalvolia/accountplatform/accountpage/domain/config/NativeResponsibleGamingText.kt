/*
 * Holds three nullable text values for AccountPageProductConfig's nativeResponsibleGamingText
 * field.
 */
package com.jalvolia.accountplatform.accountpage.domain.config

data class NativeResponsibleGamingText(val text1: String?, val text2: String?, val text3: String?)
