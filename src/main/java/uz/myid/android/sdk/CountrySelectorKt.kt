/*
 * Shows the chosen country in a read-only outlined field and passes the caller's onClick both to
 * the field's click modifier and to its trailing arrow button, so opening the picker is left to
 * the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import uz.anormobile.retail.R

@Composable
fun CountrySelector(
    selectedCountry: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onValueChange does nothing because the field is read-only, so the shown text changes only
    // when the caller passes a new selectedCountry, and the placeholder shows while that string is
    // empty.
    OutlinedTextField(
        value = selectedCountry,
        readOnly = true,
        onValueChange = {},
        modifier = modifier.fillMaxWidth().clickable(onClickLabel = stringResource(R.string.astrasend_destination_country), onClick = onClick),
        placeholder = { Text(stringResource(R.string.astrasend_sender_country)) },
        trailingIcon = {
            IconButton(onClick = onClick, enabled = true) { Icon(painterResource(R.drawable.icon_arrow_down), null) }
        },
    )
}
