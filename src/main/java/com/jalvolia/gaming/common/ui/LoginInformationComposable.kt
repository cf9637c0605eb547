/*
 * Prints the signed-in user's identity fields as plain text lines, or "not logged in" when there
 * is no identity. The first overload collects the authentication view model's state and passes its
 * userIdentity to the second. The second only renders, so it can be called with any identity,
 * including null.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel

@Composable
fun LoginInfo(
    authViewModel: AuthenticationViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes this
    // overload with the fresh userIdentity.
    val state = authViewModel.stateFlow.collectAsStateWithLifecycle()
    LoginInfo(state.value.userIdentity)
}

@Composable
fun LoginInfo(userIdentity: UserIdentity?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(userIdentity != null) {
            Text("UserName: ${userIdentity.username}")
            Text("Email: ${userIdentity.email}")
            Text("User key: ${userIdentity.userKey}")
            Text("visitor id: ${userIdentity.visitorId}")
            Text("last log in: ${userIdentity.lastSessionEndTime}")
        } else {
            Text("not logged in")
        }
    }
}
