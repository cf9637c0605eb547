/*
 * Content for MinAppScreen: the message text, the download URI and the logo's drawable resource
 * id.
 */
package com.jalvolia.mobilebase.common.minapp.ui

import android.net.Uri
import androidx.annotation.DrawableRes

data class MinAppUI(val message: String, val downloadURL: Uri, @DrawableRes val logo: Int)
