/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.jalvolia.mobilebase.provider

import androidx.core.content.FileProvider

class DKMobileFileProvider : FileProvider()
