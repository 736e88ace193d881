package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

// The composables of the my-home group-details screen (MyHomeGroupDetailsFragment), under the
// names it calls.

/** A toolbar button: the back arrow, or an icon with its own action. */
sealed interface ToolbarItem {
    val onClick: () -> Unit

    class Back(override val onClick: () -> Unit) : ToolbarItem

    class Icon(val icon: IconValue, override val onClick: () -> Unit) : ToolbarItem
}

/** Sends the group-details screen's list intents to its view model. */
class GroupDetailsIntentForwarder(private val fragment: MyHomeGroupDetailsFragment) : (PaymentsIntent) -> Unit {
    override fun invoke(intent: PaymentsIntent) {
        fragment.viewModel.accept(intent)
    }
}

/**
 * A screen with a toolbar (back, title, action) over [content]: a spinner while [screenState] is
 * Loading, the error with a retry button when it is Error, else the content.
 */
@Composable
fun ScreenScaffold(
    @StringRes titleResId: Int,
    screenState: ViewState2,
    onRetry: () -> Unit,
    bgColor: Color,
    onNavBack: ToolbarItem,
    action: ToolbarItem?,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(bgColor)) {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            ToolbarButton(onNavBack)
            Text(text = stringResource(titleResId), modifier = Modifier.weight(1f).padding(horizontal = 8.dp))
            if (action != null) ToolbarButton(action)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when (screenState) {
                ViewState2.Loading -> CircularProgressIndicator()
                ViewState2.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = stringResource(R.string.ui_load_state_error_title))
                    TextButton(onClick = onRetry) { Text(text = stringResource(R.string.ui_load_state_error_button_text)) }
                }
                ViewState2.Idle -> content()
            }
        }
    }
}

@Composable
private fun ToolbarButton(item: ToolbarItem) {
    IconButton(onClick = item.onClick) {
        when (item) {
            is ToolbarItem.Back -> Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
            is ToolbarItem.Icon -> Icon(painter = item.icon.painter(), contentDescription = null)
        }
    }
}

/**
 * Asks to confirm a deletion while [isDeleteDialogShown]; the delete button shows a spinner while
 * [isLoading]. Dismissing the dialog is not a cancel.
 */
@Composable
fun DeleteConfirmationDialog(
    isDeleteDialogShown: Boolean,
    isLoading: Boolean,
    @StringRes title: Int,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissed: () -> Unit,
) {
    if (!isDeleteDialogShown) return
    AlertDialog(
        onDismissRequest = onDismissed,
        title = { Text(text = stringResource(title)) },
        confirmButton = {
            TextButton(onClick = onDeleteClick, enabled = !isLoading) {
                if (isLoading) CircularProgressIndicator() else Text(text = stringResource(R.string.myhome_group_details_delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick, enabled = !isLoading) { Text(text = stringResource(R.string.cancel)) }
        },
    )
}
