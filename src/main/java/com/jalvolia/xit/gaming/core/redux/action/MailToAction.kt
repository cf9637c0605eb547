/*
 * Marks a redux action that carries a mail-to link string.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action

interface MailToAction : Action {
    val link: String
}
