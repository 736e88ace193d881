/*
 * Input field with a chevron-down trailing icon, where tapping either the field or the icon runs
 * the same onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
internal fun ChevronDownButton(
    item: TextFieldModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The empty change handler discards edits, so the field reacts only to clicks.
    InputField(
        item,
        {},
        modifier = h.c(modifier, 1F),
        trailingIcon = TextInputIcon.Custom(
            onClick,
            DrawableResource(R.drawable.ic_chevron_down),
            active = true,
        ),
        onClick = onClick,
    )
}
