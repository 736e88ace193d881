/*
 * State update that replaces secondsLeft with the fixed value given when it is constructed.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp


class SecondsUpdate(private val seconds: Int) :
        (VerificationState) -> VerificationState {

    override fun invoke(state: VerificationState): VerificationState {
        return state.copy(secondsLeft = seconds)
    }
}
