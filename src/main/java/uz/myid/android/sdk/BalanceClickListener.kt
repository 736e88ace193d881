/*
 * Handles a click on one balance in CardBalancesSheet. It logs a BalanceEvent built from the
 * sheet's card_argument and flow arguments and the current balance, then passes that balance to
 * onSelected and dismisses the sheet if dismissOnSelect is set.
 */
package uz.myid.android.sdk

import android.view.View

class BalanceClickListener(
    val sheet: CardBalancesSheet,
    val balance: MutableStateFlow<String>,
    val dismissOnSelect: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {

        AppContainer
            .holder.get()
            .getAnalytics()
            .track(
                BalanceEvent(
                    sheet.requireArguments()
                        .getString("card_argument")
                        .orEmpty(),
                    sheet.requireArguments()
                        .getString("flow")
                        .orEmpty(),
                    balance.value as String
                )
            )

        with(sheet) {

            // Tracking runs before this line, so the event is still logged when onSelected is
            // null.
            onSelected?.invoke(balance.value)
            if (dismissOnSelect)
                dismiss()
        }

    }

}
