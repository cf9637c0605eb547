/*
 * Shows the current user's identity as bold-labelled rows whose values can be selected and copied,
 * or the text "not logged in" when there is no identity. UserDataDevSettingsScreen reads the
 * authentication view model's state flow, takes its userIdentity and passes it to UserLoginInfo,
 * which emits one InfoField per property inside a column. Each new state from the flow recomposes
 * the rows.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel

@Composable
fun InfoField(label: String, value: String) {
    Row {
        Text("$label:", fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(8.dp))
        // Lets the value be selected and copied
        SelectionContainer {
            Text(value)
        }
    }
}

@Composable
fun UserDataDevSettingsScreen(authViewModel: AuthenticationViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, so the screen tracks the state only
    // while it is visible.
    val uiState by authViewModel.stateFlow.collectAsStateWithLifecycle()
    val userInfo = uiState.userIdentity

    UserLoginInfo(userInfo)
}

@Composable
fun UserLoginInfo(userIdentity: UserIdentity?) {
    Column {
        // A null identity is the only case that shows the message instead of the rows.
        if (userIdentity != null) {
            InfoField("Username", userIdentity.username)
            InfoField("Email", userIdentity.email)
            InfoField("User key", userIdentity.userKey)
            InfoField("Visitor ID", userIdentity.visitorId)
            InfoField("Last Login", userIdentity.lastSessionEndTime)
        } else {
            Text("not logged in")
        }
    }
}
