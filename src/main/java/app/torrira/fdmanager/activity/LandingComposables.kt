/*
 * Shows a full-width row with one floating action button at its top start. Pressing the button
 * opens the modal bottom sheet whose state the caller passes in.
 */
package app.torrira.fdmanager.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun FloatingButton(state: ModalBottomSheetState) {
    // The scope is needed because show() is a suspend function that animates the sheet, so the
    // click handler cannot call it directly.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each tap launches a new coroutine in the remembered scope, which is cancelled if this
        // composable leaves the composition.
        FloatingActionButton(onClick = { coroutineScope.launch { state.show() } }) {
            Icon(imageVector = Icons.Filled.AddCircle, contentDescription = "Add")
        }
    }
}
