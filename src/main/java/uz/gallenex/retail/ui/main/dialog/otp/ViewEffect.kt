/*
 * Closed set of view effects: show an error message or show a pay cheque.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque

sealed interface ViewEffect {
    data class ShowError(val message: String) : ViewEffect
    data class ShowCheque(val model: PayCheque): ViewEffect
}
