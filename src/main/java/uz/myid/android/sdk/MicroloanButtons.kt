/*
 * Draws the microloan panel for a user who is a non-client or a non-resident: an icon, a title, a
 * description and action buttons inside ButtonsContent. Colours depend on the role. Each button
 * reports through onIntent with an Amount intent, and the ButtonsContent click itself sends
 * IntentNone.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.myid.android.sdk.MicroloanButtonType as ButtonType
import uz.myid.android.sdk.MicroloanParameterAmount as Amount

@Composable
fun renderButtons(
    roleClient: UserRoleState,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (Amount.Intent) -> Unit
) {
    // Any other role returns before anything is drawn, so the panel appears only for these two
    // states.
    val bgAccent = when (roleClient) {
        is UserRoleState.RoleNoteClient -> AppTheme.colors.primaryColor
        is UserRoleState.RoleNotResident -> AppTheme.colors.secondaryColor

        else -> return
    }
    // Icon tint: the background colour for a non-client, and for a non-resident the secondary
    // colour, the same as its title.
    val text = when (roleClient) {
        is UserRoleState.RoleNoteClient -> AppTheme.colors.backgroundColor
        is UserRoleState.RoleNotResident -> AppTheme.colors.secondaryColor
        else -> return
    }
    ButtonsContent(
        onClicked = { onIntent(Amount.Intent.IntentNone) },
        isLoading = isActive,
        modifier = modifier,
        text = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 36.dp),
                verticalArrangement = Arrangement.Top
            ) {
                AppIcon(
                    source = IconResource(roleClient.iconRes),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(64.dp),
                    tint = text
                )
                ResourceText(
                    textRes = roleClient.titleRes,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    style = AppTheme.typography.title04SemiBold24,
                    color = bgAccent,
                    textAlign = TextAlign.Center
                )
                ResourceText(
                    textRes = roleClient.descriptionRes,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 28.dp),
                    style = AppTheme.typography.bodyRegular,
                    textAlign = TextAlign.Center
                )
                // Only a non-client gets the become-client button, which is then primary and makes
                // Close secondary. A non-resident sees Close alone, as the primary button.
                val isNotClient = roleClient is UserRoleState.RoleNoteClient
                if (isNotClient) {
                    AppButton(
                        textRes = R.string.microloan_parameters_button_become_client,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        type = ButtonType.Primary,
                        onClick = { onIntent(Amount.Intent.BecomeClient) }
                    )
                }
                // Close is always shown and sends the Close intent.
                AppButton(
                    textRes = R.string.microloan_parameters_button_close,
                    modifier = Modifier.fillMaxWidth(),
                    type = if (isNotClient) ButtonType.Secondary else ButtonType.Primary,
                    onClick = { onIntent(Amount.Intent.Close) }
                )
            }
        }
    )

}
