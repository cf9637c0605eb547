/*
 * Builds and shows two-button Android AlertDialogs. showMessageDialog does all the building.
 * showPermissionRequiredDialog passes its arguments straight through, and showRegistrationDialog
 * picks one of two fixed sets of texts and passes the caller's listeners on. The dialogs are shown
 * as soon as they are built and nothing is returned, so any dismiss or follow-up happens through
 * the listeners.
 */
package com.jalvolia.accountplatform.accountpage.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

object DialogFactory {
    /**
     * These are the texts used before an account exists. The positive label declines to leave, so
     * the caller's positive listener belongs to staying in registration.
     */
    private const val preAccountCreationDialogTitle = "Leave Registration"
    private const val preAccountCreationDialogMessage = "Are you sure you want to cancel creating an account?"
    private const val preAccountCreationPositiveCTA = "No, Keep Going"
    private const val preAccountCreationNegativeCTA = "Yes, Cancel"

    /**
     * These are the texts used after account creation. The positive label chooses to verify now,
     * and the negative label skips verification.
     */
    private const val postAccountCreationDialogTitle = "Skip and Verify Later"
    private const val postAccountCreationDialogMessage = "Are you sure you want to skip and verify later? You will need to verify your age and identity before you are allowed to play on any Fieldline product."
    private const val postAccountCreationPositiveCTA = "No, Verify Account"
    private const val postAccountCreationNegativeCTA = "Yes, Skip and Verfiy Later"

    /**
     * The caller's listeners receive the DialogInterface, which is their only handle on the shown
     * dialog.
     */
    fun showMessageDialog(
        context: Context, title: String,
        message: String,
        positiveButtonText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeButtonText: String,
        negativeListener: DialogInterface.OnClickListener,
        canceledOnTouchOutside: Boolean = true,
    ) {
        val alertDialogBuilder = AlertDialog
            .Builder(context)
            .setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(positiveButtonText, positiveListener)
        alertDialogBuilder.setNegativeButton(negativeButtonText, negativeListener)
        val alertDialog: Dialog = alertDialogBuilder.create()
        // This controls only touches outside the window. Back-button cancel keeps the dialog
        // default.
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        alertDialog.show()
    }

    /**
     * Forwards every argument unchanged to showMessageDialog, so the result looks and behaves the
     * same.
     */
    fun showPermissionRequiredDialog(
        context: Context, title: String,
        message: String,
        positiveButtonText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeButtonText: String,
        negativeListener: DialogInterface.OnClickListener,
        canceledOnTouchOutside: Boolean = true,
    ) {
        showMessageDialog(
            context,
            title,
            message,
            positiveButtonText,
            positiveListener,
            negativeButtonText,
            negativeListener,
            canceledOnTouchOutside
        )
    }

    fun showRegistrationDialog(
        context: Context,
        isPostAccountCreation: Boolean = false,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener,
    ) {
        // The default of false selects the pre-creation texts. canceledOnTouchOutside is not
        // passed in either branch, so it stays true.
        if (!isPostAccountCreation) {
            showMessageDialog(
                context,
                preAccountCreationDialogTitle,
                preAccountCreationDialogMessage,
                preAccountCreationPositiveCTA,
                positiveListener,
                preAccountCreationNegativeCTA,
                negativeListener
            )
        } else {
            showMessageDialog(
                context,
                postAccountCreationDialogTitle,
                postAccountCreationDialogMessage,
                postAccountCreationPositiveCTA,
                positiveListener,
                postAccountCreationNegativeCTA,
                negativeListener
            )
        }
    }
}
