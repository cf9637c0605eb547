/*
 * Shows a modal logout confirmation whose body comes from the caller and whose two buttons hand
 * control back through onDismiss and onLogout. The dialog keeps no state of its own, so the caller
 * must stop composing it when either callback fires.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.semantics.isTraversalGroup
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors

@Composable
fun LogoutDialog(
    onLogout: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // The empty dismiss handler means no outside request closes the dialog; it stays on screen
    // until the caller removes it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Row(
                modifier = Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true }.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The row is a traversal group, so accessibility services read the right-aligned
                // buttons together in order: dismiss first, then logout.
                TextButton(onClick = onDismiss, content = ComposableSingletonsLogoutDialogKt.`lambda-1`)
                // Only calls onLogout; the logout itself happens in the caller.
                TextButton(onClick = onLogout, content = ComposableSingletonsLogoutDialogKt.`lambda-2`)
            }
        },
        modifier = Modifier.padding(48.dp),
        title = ComposableSingletonsLogoutDialogKt.`lambda-3`,
        text = content,
        containerColor = dkColors.objects.apComponentsContrast,
        // The dialog can only be closed through its buttons
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    )
}
