package com.jalvolia.accountplatform.logout.managers

/**
 * Lets callers show a titled message without depending on any particular UI.
 */
public interface LogoutUxManager {

    /**
     * Shows a message to the user.
     *
     * @param title The title of the message.
     * @param message The body of the message.
     */
    public fun showMessage(title: String, message: String)
}
