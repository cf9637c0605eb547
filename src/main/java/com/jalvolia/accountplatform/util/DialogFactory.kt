/*
 * Builds and immediately shows two-button alert dialogs. Every public entry point ends in
 * showMessageDialog, which configures an AlertDialog, applies the outside-touch cancel flag and
 * shows it. Nothing is returned, so callers learn the outcome only through the two click listeners
 * they pass in. showRegistrationDialog picks one of two fixed sets of title, message and button
 * text, while showPermissionRequiredDialog passes all caller text straight through.
 */
package com.jalvolia.accountplatform.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

object DialogFactory {

    // Constants for dialog titles and button content descriptors
    private const val preAccountCreationDialogTitle = "Leave Registration"
    private const val preAccountCreationDialogMessage = "Are you sure you want to cancel creating an account?"
    private const val preAccountCreationPositiveCTA = "No, Keep Going"
    private const val preAccountCreationNegativeCTA = "Yes, Cancel"
    private const val postAccountCreationDialogTitle = "Skip and Verify Later"
    private const val postAccountCreationDialogMessage =
        "Are you sure you want to skip and verify later? You will need to verify your age " +
            "and identity before you are allowed to play on any ExampleGames product."
    private const val postAccountCreationPositiveCTA = "No, Verify Account"
    private const val postAccountCreationNegativeCTA = "Yes, Skip and Verfiy Later"

    fun showMessageDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeButtonText: String,
        negativeListener: DialogInterface.OnClickListener,
        canceledOnTouchOutside: Boolean = true
    ) {
        // apply configures the builder in place and returns it, so create() runs on the fully
        // configured builder.
        val dialog: Dialog = AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButtonText, positiveListener)
            setNegativeButton(negativeButtonText, negativeListener)
        }.create()
        // Set on the created Dialog rather than the builder. With the default true, tapping
        // outside dismisses the dialog without invoking either click listener.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // The dialog is not returned, so the caller cannot dismiss it in code and relies on the
        // buttons or outside touches.
        dialog.show()
    }

    fun showPermissionRequiredDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeButtonText: String,
        negativeListener: DialogInterface.OnClickListener,
        canceledOnTouchOutside: Boolean = true
    ) {
        // Forwards every argument unchanged, so this dialog looks and behaves exactly like one
        // from showMessageDialog.
        showMessageDialog(
            context, title, message,
            positiveButtonText, positiveListener,
            negativeButtonText, negativeListener,
            canceledOnTouchOutside
        )
    }

    fun showRegistrationDialog(
        context: Context,
        verifyLater: Boolean = false,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        // For example, verifyLater = false shows the "Leave Registration" dialog. Neither branch
        // passes canceledOnTouchOutside, so both can be dismissed by an outside tap.
        if (!verifyLater) {
            showMessageDialog(
                context,
                preAccountCreationDialogTitle, preAccountCreationDialogMessage,
                preAccountCreationPositiveCTA, positiveListener,
                preAccountCreationNegativeCTA, negativeListener
            )
        } else {
            showMessageDialog(
                context,
                postAccountCreationDialogTitle, postAccountCreationDialogMessage,
                postAccountCreationPositiveCTA, positiveListener,
                postAccountCreationNegativeCTA, negativeListener
            )
        }
    }
}
