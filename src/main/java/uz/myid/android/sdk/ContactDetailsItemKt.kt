/*
 * Shows a contact entry as two lines. The first is the value description in caption style and
 * secondary colour. The second, 4 dp lower, is the phone number in body style, and it is regrouped
 * only when the number has exactly 12 characters.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.contact.details.form.data.model.ContactDetailsItemModel
import kotlin.text.Regex

@Composable
internal fun ContactDetailsItem(
    contactDetailsItemModel: ContactDetailsItemModel,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        StyledText(
            text = contactDetailsItemModel.valueDescription,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary
        )
        StyledText(
            modifier = Modifier.padding(top = 4.dp),
            text = contactDetailsItemModel.phoneNumber.let {
                // A 12-digit number is grouped as "+XXX XX XXX XXXX"
                if (it.length == 12) {
                    // For example, 123456789012 becomes +123 45 678 9012. If the 12 characters are
                    // not all digits, the pattern finds no match and the text is shown unchanged.
                    Regex("(\\d{3})(\\d{2})(\\d{3})(\\d{4})").replace(it, "+$1 $2 $3 $4")
                } else {
                    it
                }
            },
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
        )
    }
}
