/*
 * Keeps the add-card fragment's continue button, card icon and error state in step with the number
 * as it is typed, and moves focus to the date field once the number is complete.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class CardNumberWatcher(val fragment: AddCreditCardFragment) : CardNumberInput.Listener {

    override fun onCardNumberChanged(cardNumber: String?) {
        fragment.updateContinueButton()
        // The icon is looked up only at exactly four characters, so later digits don't refresh it.
        if (cardNumber != null && cardNumber.length == 4)
            fragment.updateCardTypeIcon(cardNumber.toString())


        if (cardNumber?.length!! <= 3)
            fragment.binding.imgCardType.visibility = View.GONE

        // The flag is reset first, so the error text and background are restored only once per
        // error.
        if (fragment.isCardAlreadyAdded.get()) {
            fragment.isCardAlreadyAdded.set(false)

            fragment.binding.tvCardError.text = ""
            fragment.binding.layoutCardData.setBackgroundResource(R.drawable.bc_card_data_green)
        }
    }

    override fun onCardNumberComplete(cardNumber: String?) {
        if (cardNumber?.length == 19) {
            fragment.apply {
                updateContinueButton()
                binding.etCardDate.requestFocus()
            }
        }
    }
}
