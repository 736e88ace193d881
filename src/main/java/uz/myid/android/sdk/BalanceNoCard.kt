/*
 * Renders a balance as a Compose column, with the formatted amount on top and the name in a row
 * below it, and defines value equality over amount and currency.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BalanceNoCard(
    val amount: Long,
    val currency: String,
    val name: String,
) : ComposableContent {

    @Composable
    override fun Content(modifier: Modifier) {
        // The caller's modifier goes only to this column; the inner row gets a bare Modifier.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // The amount uses default money formatting and plain appearance, with the currency
            // taken from the constructor.
            AmountText(
                AmountTextState.of(
                    AmountValue.Money(amount, currency, AmountFormat.Default),
                    AmountAppearance.Plain
                )
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ModelText(
                    text = name,
                    style = appTextStyles().h5_Medium,
                    color = appColors().textPrimary,
                )
            }
        }
    }

    // Only amount and currency take part in equality; the name is left out.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and other types before the cast below.
        if (javaClass != other?.javaClass) return false
        other as BalanceNoCard
        return amount == other.amount && currency == other.currency
    }

    /**
     * Uses the same two fields as equals, so equal instances hash alike; for example, amount 5
     * adds 155 to the currency's hash.
     */
    override fun hashCode(): Int {
        return currency.hashCode() + amount.hashCode() * 31
    }

    override fun toString(): String {
        return "BalanceNoCard(amount=$amount, currency=$currency, )"
    }
}
