package uz.gallenex.uikit.view.balance

import android.view.View
import uz.myid.android.sdk.ViewState5

/* BalanceTextView's members under the names BalanceBlock calls (written; no file holds them). */

fun BalanceTextView.setMoneyAmount(currency: String, amount: Number) = setBalance(currency, amount)

/** A hidden balance is not shown. */
fun BalanceTextView.setState(state: ViewState5) {
    visibility = if (state == ViewState5.HIDDEN) View.INVISIBLE else View.VISIBLE
}

/** No file names a money amount type's value, so the type changes nothing drawn. */
@Suppress("UNUSED_PARAMETER")
fun BalanceTextView.setMoneyAmountType(moneyAmountType: BalanceTextView.MoneyAmountType) = Unit
