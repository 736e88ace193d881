/*
 * One-off events from a verification controller: an error message to show, or a cheque model.
 */
package uz.gallenex.retail.ui.cards.master.otp

import uz.myid.android.sdk.Cr3

sealed interface SideEffect {

    data class ShowError(val message: String) : SideEffect

    data class ShowCheque(val model: Cr3) : SideEffect
}
