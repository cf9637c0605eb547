/*
 * Handles a WebView's file chooser by offering camera capture alongside a document picker limited
 * to JPEG, PNG and PDF. showFileChooser stores the WebView callback and sets a shared flag. It
 * then opens the chooser directly if CAMERA is granted, or requests CAMERA first;
 * onPermissionResult either continues to the chooser or cancels. Captured photos go to a temp file
 * exposed through a FileProvider URI. onActivityResult prefers URIs returned by the picker and
 * falls back to the captured photo. It answers the callback, then clears the callback and the
 * flag. Both launchers must be set before showFileChooser runs.
 */
package com.jalvolia.accountplatform.core

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import androidx.activity.compose.ManagedActivityResultLauncher
import com.jalvolia.accountplatform.accountpage.util.PermissionUtils
import com.jalvolia.accountplatform.ui.R
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.client.listener.OnShowFileChooserListener
import androidx.activity.result.ActivityResultLauncher
import java.io.File
import java.io.IOException

class FileChooseListener(private val context: Context) : OnShowFileChooserListener {
    /**
     * Lateinit; showFileChooser throws if it is not set and CAMERA is not yet granted.
     */
    private lateinit var cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
    private lateinit var fileChooserLauncher: ActivityResultLauncher<Intent>
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set when the capture intent is built and read back in createImageFileUri once the camera
     * returns.
     */
    private var photoFile: File? = null

    private companion object {
        private const val TAG = "AP_DOCUMENT_UPLOAD"
        /**
         * This lives in the companion object, so the flag is shared by every FileChooseListener
         * instance, not held per instance.
         */
        private var isLaunchedByFileChooser = false // Flag to track if launched by web content
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // May be null if external storage is unavailable, in which case createTempFile uses the
        // default temp directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            "Image_${System.currentTimeMillis()}",  // prefix
            ".jpg",                                 // suffix
            storageDir                               // directory
        ).apply {
            photoFile = this
        }
    }

    private fun createImageFileUri(): Array<Uri> {
        val resultUris = mutableListOf<Uri>()
        // A zero-length file means the camera wrote nothing, for example after a cancelled
        // capture, so the file is deleted and an empty array is returned instead of a URI.
        photoFile?.let {
            if (it.length() != 0L) {
                val photoUri: Uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.accountpage.fileprovider",
                    it
                )
                resultUris.add(photoUri)
            } else {
                it.delete()
            }
        }
        return resultUris.toTypedArray()
    }

    @SuppressLint("QueryPermissionsNeeded", "LongLogTag")
    private fun createTakePictureIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // If no camera app resolves, no photo file is made, but the bare capture intent is still
        // added to the chooser.
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            // Create the File
            try {
                photoFile = createImageFile()
                photoFile?.let {
                    val photoUri: Uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.accountpage.fileprovider",
                        it
                    )
                    // Grant permissions to take photo
                    val resInfoList = context.packageManager.queryIntentActivities(
                        takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    // Each camera app that can handle the intent gets read and write access to the
                    // content URI, so it can write the photo into the app's file.
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        context.grantUriPermission(
                            packageName,
                            photoUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                }
            } catch (ex: IOException) {
                // On failure the capture intent stays in the chooser, but without EXTRA_OUTPUT.
                DkLog.d(TAG, "Error creating image file", ex)
            }
        }

        // Also allow selecting from gallery
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type is narrowed by EXTRA_MIME_TYPES to the three listed formats.
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/jpeg", "image/png", "application/pdf")
            )
        }

        // Combine the intents
        val initialIntents: Array<Intent> = arrayOf(takePictureIntent)
        val filePickerIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, pickIntent)
            putExtra(
                Intent.EXTRA_TITLE,
                context.getString(R.string.document_upload)
            )
            // Places the camera option next to the picker apps in one chooser.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        }

        return filePickerIntent
    }

    private fun extractUrisFromResult(result: ActivityResult): Array<Uri>? {
        val data: Intent? = result.data
        val singleUri: Uri? = data?.data
        val clipData: ClipData? = data?.clipData

        // clipData carries multi-selection; with 3 picked items this yields 3 URIs and takes
        // precedence over the single data URI.
        val multipleUris: Array<Uri>? = clipData?.let {
            Array(it.itemCount) { index -> it.getItemAt(index).uri }
        }

        // Returns null when the result has neither clipData nor a data URI, as with a camera
        // capture or a cancellation.
        return multipleUris ?: singleUri?.let { arrayOf(it) }
    }

    private fun launchFileChooser() {
        fileChooserLauncher.launch(createTakePictureIntent())
    }

    fun onActivityResult(result: ActivityResult) {
        // A null result falls back to the photo file, giving one URI if the camera wrote data, or
        // an empty array otherwise.
        var uris = extractUrisFromResult(result)
        if (uris == null) {
            uris = createImageFileUri()
        }

        filePathCallback?.let { value ->
            value.onReceiveValue(uris)
        } ?: run {
            filePathCallback?.onReceiveValue(null)
        }
        // Clearing the callback ensures the WebView is answered only once per chooser session.
        filePathCallback = null
        isLaunchedByFileChooser = false // Reset flag once the result has been handled
    }

    fun onPermissionResult(isGranted: Boolean) {
        // The flag lets permission results from unrelated requests that share the launcher pass
        // through without effect.
        if (isLaunchedByFileChooser) { // Only act if launched by file chooser
            if (isGranted) {
                launchFileChooser()
            } else {
                // Passing null tells the WebView the chooser was cancelled, so it can open the
                // chooser again later.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                isLaunchedByFileChooser = false // Reset flag if permission denied
            }
        }
        // Do nothing if permission result is not for FileChooser
    }

    fun setCameraPermissionLauncher(launcher: ManagedActivityResultLauncher<String, Boolean>) {
        cameraPermissionLauncher = launcher
    }

    fun setFileChooserLauncher(launcher: ActivityResultLauncher<Intent>) {
        fileChooserLauncher = launcher
    }

    override fun showFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Set before any launch so the asynchronous onPermissionResult recognises this request.
        isLaunchedByFileChooser = true // Set flag before launching permission request
        this.filePathCallback = filePathCallback
        if (PermissionUtils.arePermissionsGranted(context, arrayOf(Manifest.permission.CAMERA))) {
            launchFileChooser()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Returning true tells the WebView the app takes charge of the chooser and will invoke
        // filePathCallback itself.
        return true
    }
}
