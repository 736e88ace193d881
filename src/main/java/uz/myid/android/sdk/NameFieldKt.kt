/*
 * Full-width input for a receiver's full name that passes on only Latin letters and whitespace.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
fun NameField(
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    InputField(
        value = value,
        onValueChange = { text ->
            when {
                // Blank text clears the value, and text with any other character, such as Ali1, is
                // dropped without calling onChange.
                text.isBlank() -> onChange("")
                text.matches("^[a-zA-Z\\s]+$".toRegex()) -> onChange(text)
            }
        },
        modifier = modifier.fillMaxWidth(),
        labelText = R.string.hermes_receiver_fullname,
        supportingText = R.string.hermes_in_latin,
    )
}
