/*
 * Renders the user-data questionnaire screen. A header with a back action comes first. Below it,
 * shimmer placeholders show while loading and a back button shows on failure. When there are
 * items, a prompt, a bounded scrollable list and an edit button follow. The screen keeps no state
 * of its own; every action goes out through userDataFormIntent.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.myid.android.sdk.SizeToken as ButtonSize

@Composable
fun UserDataFormContent(
    state: UserDataFormState,
    modifier: Modifier = Modifier,
    userDataFormIntent: (UserDataFormIntent) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            title = HeaderTitle.Resource(HeaderTitleStyle.Default, 2, R.string.credit_user_data_form_questionnaire),
            modifier = Modifier.padding(top = 12.dp).fillMaxWidth(1f).applyHeaderStyle(),
        ) {
            userDataFormIntent(UserDataFormIntent.Back)
        }
        // The loading and failure flags are checked separately, so if both are set the shimmer and
        // the back button appear together.
        if (state.isLoadingContents) {
            ShimmerPlaceholders2()
        }
        if (state.isFailureLoadingContent) {
            // The intent that BackButton produces is passed on unchanged.
            BackButton {
                userDataFormIntent.invoke(it)
            }
        }
        // With an empty item list the prompt, the list and the edit button are all left out.
        if (state.userDataItems.isNotEmpty()) {
            Text(
                text = R.string.credit_user_data_form_check_data,
                modifier = Modifier.fillMaxWidth(1f).padding(top = 16.dp),
                style = MaterialTheme.typography.body,
                color = MaterialTheme.colors.primary
            )
            // heightIn caps the list at 400dp, so long data scrolls inside the card instead of
            // pushing the edit button off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = 12.dp)
                    .background(MaterialTheme.colors.surface, MaterialTheme.shapes.medium)
                    .heightIn(0.dp, 400.dp)
            ) {
                items(state.userDataItems) { item ->
                    UserDataItemRow(item)
                }
            }
            // The edit button only emits Edit; the caller decides what editing does.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = R.string.credit_contract_details_form_button_change,
                size = ButtonSize.Default,
                style = ButtonStyles.WhiteStyle,
                startIcon = IconValue(R.drawable.icon_edit),
                onClickValue = {
                    userDataFormIntent(UserDataFormIntent.Edit)
                },
            )
        }
    }
}
