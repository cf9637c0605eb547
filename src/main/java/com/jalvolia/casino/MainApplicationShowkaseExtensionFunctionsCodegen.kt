/*
 * Extension functions on Showkase for this module. One builds an intent that opens the Showkase
 * browser with this application named as the root module. The other creates MainApplicationCodegen
 * by reflection and returns its metadata.
 */
package com.jalvolia.casino

import android.content.Context
import android.content.Intent
import com.airbnb.android.showkase.models.ShowkaseProvider
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import com.airbnb.android.showkase.models.Showkase
import com.airbnb.android.showkase.models.ShowkaseElementsMetadata

/**
 * Retrieves an [Intent] that can be used to start the [ShowkaseBrowserActivity].
 */
public fun Showkase.getBrowserIntent(context: Context): Intent =
	Intent(context, ShowkaseBrowserActivity::class.java).apply {
		// The value is MainApplication's fully qualified name, so moving or renaming that class
		// means updating this string.
		putExtra("SHOWKASE_ROOT_MODULE", "com.jalvolia.casino.MainApplication")
	}

/**
 * Retrieves the Showkase metadata generated for this module.
 */
public fun Showkase.getMetadata(): ShowkaseElementsMetadata {
	try {
		// newInstance relies on the public no-argument constructor MainApplicationCodegen gets by
		// default. A ClassNotFoundException becomes an IllegalStateException below.
		val showkaseProvider: ShowkaseProvider = MainApplicationCodegen::class.java.newInstance()
		return showkaseProvider.metadata()
	} catch (cnfe: ClassNotFoundException) {
		throw IllegalStateException("The class wasn't generated correctly. Make sure that you have setup " +
		"Showkase correctly by following the steps here - https://github.com/airbnb/Showkase#Installation.")
	}
}
