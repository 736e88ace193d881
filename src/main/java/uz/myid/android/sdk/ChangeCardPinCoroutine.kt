/*
 * Runs the change-PIN request through the view model's cards repository and reports the outcome
 * through the view model's loading and title state. A successful response with a true success flag
 * sets loading to true. A false flag, an API error or a common error sets loading to false and a
 * message as the title. Any other result only sets loading to false.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel

suspend fun changeCardPin(model: RassrochkiViewModel, request: ChangeCardPinRequest) {
    when (val result = model.cardsRepository.changeCardPIN(request)) {
        is ApiSuccess2<*> -> {
            // A null body, or one whose success is not true, goes to the else branch.
            if ((result.data as DefaultResponse<*>?)?.success == true) {
                model.mutableLoading.value = true
            } else {
                model.mutableLoading.value = false
                // Falls back to the body's toString when the message is null, so a title is always
                // set on this branch.
                model.mutableTitle.value = (result.data as DefaultResponse<*>?)?.message
                    ?: result.data.toString()
            }
        }

        is ApiError<*> -> {
            model.mutableLoading.value = false
            model.mutableTitle.value = result.message
        }

        is ApiCommonError<*> -> {
            model.mutableLoading.value = false
            model.mutableTitle.value = result.errorMessage
        }

        else -> model.mutableLoading.value = false
    }
}
