/*
 * Reacts to each edit of the card number field. Once at least four characters are present, it
 * passes them to the fragment to update the card type icon. When the text reaches full length, it
 * resets the already-added flag, turns the field green, runs the duplicate check and notifies the
 * fragment. The view model receives the spaceless number only when the text differs from
 * cachedText, so re-entering the same number does not resubmit it.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class CardNumberTextWatcher2(

    val fragment: AddCreditCardFragment
):TextWatcher{
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // This runs on every change of four or more characters, so "4276 1" sends "4276"
            // again.
            if (s.length >= 4) {
                AddCreditCardFragment.updateCardTypeIcon(fragment, s.subSequence(0,4).toString())
            }

            // 16 digits with three separating spaces
            if (s.length == 19) {
                // The flag is cleared before the duplicate check below runs for the new number.
                fragment.isCardAlreadyAdded.set(false)
                try {
                    fragment.binding.cardNumberContainer.setBackgroundResource(R.drawable.bc_card_data_green)
                    // For example, "8600 1234 5678 9012" becomes "8600123456789012".
                    val cardNumber: String = s.toString().replace(" ", "")

                    AddCreditCardFragment.checkCardDuplicate(fragment,cardNumber)

                    fragment.onCardNumberEntered()
                    val isNewNumberAdded = fragment.cachedText != s.toString()
                    if (isNewNumberAdded) {
                        fragment.creditViewModel.value.submitPan(withoutSpaceCardNumber = cardNumber)
                        fragment.cachedText = s.toString()
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
}
