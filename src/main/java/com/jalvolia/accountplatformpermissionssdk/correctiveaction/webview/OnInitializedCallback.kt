/*
 * Serializable callback that receives an Activity through onInitialized.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import android.app.Activity
import java.io.Serializable

interface OnInitializedCallback : Serializable {
    fun onInitialized(activity: Activity)
}
