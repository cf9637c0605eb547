package com.jalvolia.gaming.common.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.mobilebase.permissions.viewmodel.PermissionsAppManagerViewModel
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import kotlinx.coroutines.launch

/**
 * Developer page for the Permissions SDK: shows the latest event for every permission, from the
 * manager's event stream and from account checks started with the button.
 */
@Composable
fun PermissionSDKScreen() {
    val permissionsViewModel: PermissionsAppManagerViewModel = hiltViewModel()
    val activity = LocalContext.current.unwrap()
    val scope = rememberCoroutineScope()

    // Held in remember, so it starts empty on every visit; a permission with no event yet shows
    // "Not checked".
    val permissionResults = remember { mutableStateMapOf<Permission, String>() }

    LaunchedEffect(key1 = Unit) {
        permissionsViewModel.permissionEvents.collect { events ->
            events.forEach { (permission, result) -> permissionResults[permission] = result?.event.toString() }
        }
    }

    SdkStatusColumn(title = "Permission SDK Status") {
        DkButton(
            text = "Check account permissions",
            onClick = {
                scope.launch {
                    permissionsViewModel.accountPermissionCheck(activity = activity, callOrigin = TAG)
                        .forEach { (permission, result) -> permissionResults[permission] = result?.event.toString() }
                }
            }
        )
        Permission.entries.forEach { permission ->
            Text(
                text = "${permission.name}: ${permissionResults[permission] ?: "Not checked"}",
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

private const val TAG = "PermissionSDKScreen"
