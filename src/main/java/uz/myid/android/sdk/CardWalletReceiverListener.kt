/*
 * Reacts to the card-or-wallet field of the money send screen: a sixteen-digit number hides the
 * keyboard of the screen's form field, a twenty-digit value is only logged, and text updates are
 * ignored.
 */
package uz.myid.android.sdk

import android.text.Editable
import uz.gallenex.component.view.CardWalletEditText
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment

class CardWalletReceiverListener(val presenter: MoneySendFragment) : CardWalletEditText.CardWalletEditTextListener {

    override fun onSixteenDigits(number: String) {
        // Only the last four digits appear in the log line.
        Logger.logInfo("Card ready: **** ${number.takeLast(4)}")
        val editReceiverPan = presenter.binding.layoutForm.f
        editReceiverPan.hideKeyboard()
    }

    override fun onTwentyDigits(number: String) {
        Logger.logInfo("Wallet ready: $number")
    }

    override fun onTextUpdated(text: Editable) {
    }
}
