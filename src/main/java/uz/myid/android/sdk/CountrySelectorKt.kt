package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

/**
 * Read-only field showing the selected country. Typing is ignored, and both a tap on the field and
 * a tap on the chevron go to the same onClick.
 */
@Composable
fun CountrySelector(
    selectedCountry: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    InputFieldContent(
        value = selectedCountry,
        readOnly = true,
        onValueChanged = {},
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        placeholderRes = R.string.astrasend_sender_country,
        onClickLabel = R.string.astrasend_destination_country,
        trailingIconButton = TextFieldIcons.TrailingIconButton(
            onClick = onClick,
            value = IconValue(R.drawable.chevron_down),
            enabled = true
        )
    )
}
