/*
 * Draws the write-off account section across the full width, stacked with 8dp spacing. It shows a
 * label, then the account row that calls onClick when tapped. When the model's type is the error
 * style, an invalid-balance message follows.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import uz.anormobile.retail.R

@Composable
fun writeOffAccountContent(
    model: WithdrawAccountUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(8.dp)
) {
    StyledText(
        R.string.hermes_write_off_account,
        style = MaterialTheme.settingsHolder.body,
        color = MaterialTheme.lifecycleOwner.textColor()
    )
    // onClick is wired to the account row only, so neither text is clickable.
    AvatarListItemWithModel(model, onAccountClick = onClick)
    // Any other type shows no error text, leaving two children in the column instead of three.
    if (model.type is StatusColors.ErrorStyle) {
        StyledText(
            R.string.mobile_payment_invalid_balance,
            style = MaterialTheme.settingsHolder.body,
            color = MaterialTheme.lifecycleOwner.errorColor()
        )
    }
}
