/*
 * Handles the add-card button. When the form is valid and no request is loading, it builds an
 * AddCardRequest from three inputs: the card number with spaces removed, the converted expiry text
 * and the trimmed card name. It stores the request on the fragment, sets loading and locks the
 * card number field. It then launches SubmitAddCardTask on the view model's scope, passing the
 * save-card checkbox state.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel

class AddCardClickHandler(
    val binding: AddCardBinding,
    val fragment: AddCardFragment,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val ob = binding.isFormValid
        // A null validity flag counts as invalid, so nothing is sent.
        if (ob != null && ob.get()) {
            val ob2 = binding.isLoading
            // A null loading flag counts as not loading, while a set flag blocks a second submit.
            if (ob2 == null || !ob2.get()) {
                val e = binding.expiryInput
                // The expiry text is split on '/', and its first and second parts go to
                // PdfUrlBuilder.build.
                val item = e.text.toString().split("/")[0]
                val item2 = e.text.toString().split("/")[1]
                val month = PdfUrlBuilder.build(item, item2)
                val cardNo = binding.cardNumberInput.text.toString().replace(" ", "")
                val fcm = binding.cardNameInput.text.toString().trim()
                val addRequestModel = AddCardRequest(cardNo, month, fcm)
                fragment.addCardRequest = addRequestModel
                val loading = binding.isLoading
                if (loading != null) {
                    loading.set(true)
                }
                val cardField = binding.cardNumberContainer
                // The card number field is made unfocusable once submitting starts.
                cardField.isFocusable = false

                val v: AddCardViewModel = fragment.viewModel.value
                val savedCard: Boolean = binding.saveCardCheckBox.isChecked
                CoroutineLauncher.launch(
                    PairFactory.viewModelScope(v),
                    null,
                    null,
                    SubmitAddCardTask(v, addRequestModel, savedCard, null),
                    3)
            }
        }
    }
}
