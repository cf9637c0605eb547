package com.jalvolia.app.managers.datastore

private const val APPLICATION_SETTINGS_DATA_STORE = "application-settings.json"

/**
 * Renaming this string changes the stored key, orphaning values saved under the old name.
 */
const val WILL_PROMPT_USER_TO_PLAY_WITH_UNRESTRICTED_FREE_CREDITS =
    "WillPromptUserToPlayWithUnrestrictedFreeCredits"
