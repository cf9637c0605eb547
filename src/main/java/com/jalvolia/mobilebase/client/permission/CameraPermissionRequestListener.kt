package com.jalvolia.mobilebase.client.permission

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jalvolia.mobilebase.client.listener.OnPermissionRequestListener

/**
 * A [OnPermissionRequestListener] responsible for handling camera permission requests initiated by a
 * [WebView]. This listener ensures that the camera permission is granted before allowing access
 * to camera-related web content.
 *
 */
class CameraPermissionRequestListener(
    private val activity: FragmentActivity,
) : OnPermissionRequestListener {

    /**
     * Registered when this object is constructed, so it must be created before the activity
     * reaches STARTED, as AndroidX requires.
     */
    private val cameraPermissionsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { authorized ->
        if (authorized) {
            cameraPermissionRequest?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            cameraPermissionRequest?.deny()
        }
    }

    /**
     * Holds the request waiting on the system dialog. Only one is kept, so a newer request
     * replaces an earlier unanswered one.
     */
    private var cameraPermissionRequest: PermissionRequest? = null

    override fun onPermissionRequest(request: PermissionRequest) {
        // Resources can be null. Only video capture is handled; a request without it is denied.
        if (request.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) != true) {
            request.deny()
            return
        }
        request.resources?.forEach { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Grants only video capture, even if the request listed more resources.
                        request.grant(arrayOf(resource))
                    } else {
                        // Stored so the launcher callback can answer it once the user responds.
                        cameraPermissionRequest = request
                        cameraPermissionsLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }
}
