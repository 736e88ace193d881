/*
 * Composable content that shows a balance amount above a row holding the name and the card's last
 * digits, switching each piece to error colors when error is set. Content draws a Column: the
 * amount through AmountText in the primary style, then a Row with the name text and a
 * CardNumberModelRow. Equality, hashing and toString all use amount, currency, lastDigit and error
 * together.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BalancePriority(
    val amount: Long,
    val currency: String,
    val name: String,
    val lastDigit: String,
) : ComposableContent {

    /**
     * Selects between default and error colors for the amount, the name and the card number, and
     * is also compared in equals and hashCode.
     */
    val error: Boolean = false

    @Composable
    override fun Content(modifier: Modifier) {
        Column(
            modifier = modifier
        ) {

            AmountText(
                model = AmountTextModel.create(
                    MoneyValue(
                        amount = amount,
                        code = currency,
                        color = when (error) {
                            true -> AmountColor.Error
                            false -> AmountColor.Default
                        }
                    ),
                    AmountTextStyle.Primary
                )
            )

            Row {
                CommonText.StyledText(
                    text = name,
                    modifier = Modifier.padding(end = 2.dp),
                    style = AppTheme.typography.bodyMedium,
                    color = if (error) AppTheme.colors.textError else AppTheme.colors.textPrimary,
                )
                // The card number model receives only lastDigit, so whatever string is passed
                // there is what gets shown after the name.
                CardNumberModelRow(
                    model = CardNumberModel.create(
                        cardNumber = lastDigit,
                        color = if (error) ContentColors.Error else ContentColors.Default
                    ),
                )
            }
        }
    }

    // name takes no part in equality, hashing or the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BalancePriority
        return amount == other.amount &&
            currency == other.currency &&
            lastDigit == other.lastDigit &&
            error == other.error
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual 31 multiplier, so equal
        // instances hash equally; for example amount 5 starts result at 5, and each later field
        // gives 31 * result + its hash.
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + lastDigit.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String =
        "BalancePriority(amount=$amount, currency=$currency, lastDigit=$lastDigit, error=$error)"
}
