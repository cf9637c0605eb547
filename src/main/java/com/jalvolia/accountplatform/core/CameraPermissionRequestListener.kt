/*
 * Connects camera permission requests from a WebView to Android's CAMERA runtime permission.
 * onPermissionRequest denies any request that lacks video capture. If CAMERA is already held, it
 * grants at once; otherwise it stores the request and starts the permission launcher.
 * onActivityResult then grants or denies the stored request using the launcher's boolean, and on
 * denial shows a dialog that offers app settings. setCameraPermissionLauncher must run before any
 * request reaches the launch branch, because the launcher is lateinit.
 */
package com.jalvolia.accountplatform.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.webkit.PermissionRequest
import com.jalvolia.accountplatform.accountpage.util.DialogFactory
import com.jalvolia.accountplatform.accountpage.util.PermissionUtils
import com.jalvolia.accountplatform.accountpage.util.openAppSettings
import com.jalvolia.accountplatform.ui.R
import com.jalvolia.mobilebase.client.listener.OnPermissionRequestListener
import androidx.activity.result.ActivityResultLauncher

class CameraPermissionRequestListener(val context: Context) : OnPermissionRequestListener {
    /**
     * Lateinit, so calling launch before setCameraPermissionLauncher throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Holds the pending WebView request between the permission launch and onActivityResult;
     * setCameraRequestPermission can replace it or clear it with null.
     */
    private var cameraPermissionRequest: PermissionRequest? = null

    /**
     * If no request is stored, grant and deny do nothing, but a false result still shows the
     * dialog.
     */
    fun onActivityResult(result: Boolean) {
        if (result) {
            cameraPermissionRequest?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            cameraPermissionRequest?.deny()
            DialogFactory.showPermissionRequiredDialog(
                context = context,
                title = context.getString(R.string.permission_denied),
                message = context.getString(R.string.camera_permission_warning_info),
                positiveButtonText = context.getString(R.string.open_setting),
                positiveListener = { dialog, _ ->
                    context.openAppSettings()
                    dialog.dismiss()
                },
                negativeButtonText = context.getString(R.string.cancel),
                negativeListener = { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }
    override fun onPermissionRequest(request: PermissionRequest) {
        // Resources can be null. Only video capture is handled; a request without it is denied.
        val resources = request.resources
        // Comparing to true makes a null resources array count as "no video capture", so the
        // request is denied.
        if (resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) != true) {
            request.deny()
            return
        }
        for (resource in resources) {
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    // Throws ClassCastException when the context is not an Activity.
                    val activity = context as Activity
                    if (PermissionUtils.arePermissionsGranted(activity, arrayOf(Manifest.permission.CAMERA))) {
                        request.grant(arrayOf(resource))
                    } else {
                        // The request is stored before launching, so the asynchronous result can
                        // answer it.
                        cameraPermissionRequest = request
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }
    fun setCameraPermissionLauncher(launcher: ActivityResultLauncher<String>) {
        this.cameraPermissionLauncher = launcher
    }

    fun setCameraRequestPermission(request: PermissionRequest?) {
        this.cameraPermissionRequest = request
    }
}
