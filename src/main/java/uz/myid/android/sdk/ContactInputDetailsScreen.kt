/*
 * Composable screen that shows a heading with a back button, an informer text and a lazy list of
 * contact detail rows built from state. User actions leave the screen only through
 * contactInputIntent, and the back button sends ExitContactInputScreen. Each row gets its index,
 * its model, the intent callback and the activity result launcher, so rows can start activities
 * and report back without holding state here.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ContactInputDetailsScreen(
    state: ContactInputDetailsState,
    contactsResultLauncher: ActivityResultLauncher<Intent>,
    contactInputIntent: Function1<ContactInputAction, Unit>
) {
    // The 16dp start and end padding applies to the whole column, so the header, text and list
    // share the same side insets.
    val paddingModifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)
    Column(
        modifier = paddingModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val modifier2 = Modifier.fillMaxWidth().padding(vertical = 12.dp)
        Footer(
            PageHeaderType.HeadingHeader(
                TextResource(R.string.credit_contract_input_details_contact_information)
            ),
            modifier2,
            CustomPageHeaderIconButton(
                IconValue(R.drawable.arrow_back),
                { contactInputIntent.invoke(ContactInputAction.ExitContactInputScreen) })
        )
        Text(
            stringResource(R.string.credit_contact_input_details_text_informer),
            Modifier.fillMaxWidth()
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(8.dp)
        ) {
            val detailsModel = state.contactDetails
            // A null contactDetails emits no items and leaves the list empty, while the header and
            // text still show.
            if (detailsModel != null) {
                // The zero-based position is passed on with each item so a row can tell which
                // contact entry it edits.
                itemsIndexed(detailsModel) { position, item ->
                    ContactInputDetailsItem(position, item, contactInputIntent, contactsResultLauncher)
                }
            }
        }
    }
}
