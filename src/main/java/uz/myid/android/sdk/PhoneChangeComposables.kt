/*
 * Compose content for the phone-number change notice. It shows an explanatory line, then five icon
 * rows naming product kinds, then a closing warning in the error color. CardItemRow draws each of
 * those rows.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ChangePhoneNumberContent(modifier: Modifier = Modifier) {
    // Only the outer Column gets the caller's modifier; the children build their own.
    Column(modifier = modifier) {
        BindModelText(
            text = R.string.change_phone_number_we_can_update_the_phone_number_to_a_new_one_and_save_the_data,
            style = AppTheme.typography.body,
        )
        // Vertical spacing of 16 before the product rows.
        Spacer(modifier = Modifier.height(16.dp))
        // Each row pairs a drawable with a string resource, and the order of these five calls is
        // the order on screen.
        CardItemRow(icon = IconValue(resId = R.drawable.card_issue), text = R.string.change_phone_number_gallenex_cards)
        CardItemRow(icon = IconValue(resId = R.drawable.wallet), text = R.string.change_phone_number_electronic_wallets)
        CardItemRow(icon = IconValue(resId = R.drawable.deposit), text = R.string.change_phone_number_deposits)
        CardItemRow(icon = IconValue(resId = R.drawable.cash), text = R.string.change_phone_number_credits)
        CardItemRow(icon = IconValue(resId = R.drawable.bank_card), text = R.string.change_phone_number_installment_card)
        // Top padding of 16 separates this warning from the last row, mirroring the spacer above
        // the rows.
        BindModelText(
            text = R.string.change_phone_number_other_banks_cards_need_to_be_re_linked,
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.error,
        )
    }
}

/**
 * Icon followed by a vertically centered text line.
 */
@Composable
fun CardItemRow(icon: IconValue, text: Int, modifier: Modifier = Modifier) {
    // Top alignment places the icon at the top of the row, while the text overrides it with its
    // own CenterVertically align.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding of 8 on the start, top and bottom, with none on the end; the text adds its own
        // 12 start gap.
        Icon(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            icon = icon,
            tint = AppTheme.colors.inputIconTint,
        )
        BindModelText(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 12.dp),
        )
    }
}
