/*
 * Bottom sheet for picking a sending type: it shows a titled, lazily built list where picking an
 * entry reports it and then closes the sheet. The outer function supplies the sheet and its
 * dismiss handling, and the private content function lays out the title and the list.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeList
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel
import uz.anormobile.retail.R

@Composable
fun SendingTypeBottomSheet(
    model: SendingTypeListBottomSheetModel,
    selectedType: SendingTypeModel?,
    onDismiss: () -> Unit,
    onSelect: (SendingTypeModel) -> Unit,
    modifier: Modifier = Modifier,
) = BottomSheet(
    model = model,
    onDismiss = { onDismiss() },
    containerColor = DefaultUI.colors.sheetBackground,
) {
    // onSelect runs before onDismiss, so the choice is reported while the sheet is still open; the
    // caller's modifier goes to this content, not to the sheet.
    SendingTypeListContent(
        types = model.items,
        selectedType = selectedType,
        onTypeSelected = { type ->
            onSelect(type)
            onDismiss()
        },
        modifier = modifier,
    )
}

@Composable
private fun SendingTypeListContent(
    types: SendingTypeList,
    selectedType: SendingTypeModel?,
    onTypeSelected: (SendingTypeModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        StyledText(
            R.string.hermes_sending_type,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
            style = DefaultUI.typography.bodyRegular,
            color = DefaultUI.colors.baseTextMain,
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            // Rows come from the items helper, which receives the current selection and the
            // select-then-dismiss handler.
            items(types, selectedType, onTypeSelected)
        }
    }
}
